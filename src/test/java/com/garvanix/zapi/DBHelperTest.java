/*
 * Tests DBHelper against T_DBH, which is reset to two rows before each test. The tests cover map
 * and bean queries, all-or-nothing list execution, stored procedures called through a chained
 * parameter builder, a CLOB write, connection release after refused procedure parameters, data
 * sources per connection bean, and a properties-file helper. Every procedure call here is preceded
 * by setProcedureName, and a call without one is expected to be refused.
 */
package com.garvanix.zapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garvanix.commons.DBNameHelper;
import com.garvanix.exception.DBException;
import com.garvanix.jdbc.dataSource.DBConnection;
import com.garvanix.jdbc.sql.ClobBean;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;
import com.garvanix.properties.jdbc.JdbcPropertiesManager;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class DBHelperTest {

	/** A caller's bean: DBHelper fills it through its String setters. */
	public static class User {
		private String id;
		private String name;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	/** A caller's bean that inherits its String setters and adds one that takes an int. */
	public static class Member extends User {
		private int age;

		public void setAge(int age) {
			this.age = age;
		}
	}

	/** A caller's properties helper: the file and the bean it fills. */
	public static class Server {
		private String host;

		public String getHost() {
			return host;
		}

		public void setHost(String host) {
			this.host = host;
		}
	}

	/**
	 * Names the properties file and the bean class to fill; the method names are kept as they are
	 * spelled.
	 */
	public static class ServerProperties extends AbsPropertiesHelper {
		private static final long serialVersionUID = 1L;

		public String getLoadProperteisFileName() {
			return "helper-test.properties";
		}

		public Class getLoadProperteisClass() {
			return Server.class;
		}
	}

	private DBHelper db = new DBHelper();

	@Before
	public void table() throws Exception {
		// Recreating the table and inserting rows 1 ann and 2 bob gives every test the same
		// starting count of 2.
		db.execute(Arrays.asList("DROP TABLE IF EXISTS T_DBH", "CREATE TABLE T_DBH (ID INT PRIMARY KEY, USER_NAME VARCHAR(20))",
				"INSERT INTO T_DBH VALUES (1, 'ann')", "INSERT INTO T_DBH VALUES (2, 'bob')"));
	}

	@Test
	public void readQueriesKeyByLabelAndFillBeans() throws Exception {
		// The alias name is read back under NAME, so map keys are the column labels in upper case.
		List rows = db.queryForList("select ID, USER_NAME as name from T_DBH order by ID");
		assertEquals(2, rows.size());
		assertEquals("bob", ((Map) rows.get(1)).get("NAME"));
		List users = db.queryForList("select ID, USER_NAME as NAME from T_DBH order by ID", User.class);
		assertEquals("ann", ((User) users.get(0)).getName());
		// ID is an INT column, yet it reaches the String setter as "2".
		User user = (User) db.queryForObject("select ID, USER_NAME as NAME from T_DBH where ID = 2", User.class);
		assertEquals("2", user.getId());
		assertEquals("bob", user.getName());
		assertEquals("ann", db.queryForMap("select USER_NAME from T_DBH where ID = 1").get("USER_NAME"));
		// The literal 5 meets setAge, which takes an int. The test only checks that the row is
		// still mapped, with NAME filled.
		Member member = (Member) db.queryForObject("select ID, USER_NAME as NAME, 5 as AGE from T_DBH where ID = 2", Member.class);
		assertEquals("bob", member.getName());
		// Single values come back as strings, here the count "2".
		assertEquals("2", db.queryForSingleValue("select count(*) from T_DBH"));
	}

	@Test
	public void executeListIsAllOrNothing() throws Exception {
		try {
			// Key 1 already exists, so the second insert fails. The first insert, of key 3, must
			// be undone with it, which the count of 2 below confirms.
			db.execute(Arrays.asList("INSERT INTO T_DBH VALUES (3, 'cid')", "INSERT INTO T_DBH VALUES (1, 'dup')"));
			fail("duplicate key must fail");
		} catch (SQLException e) {
			// expected
		}
		assertEquals("2", db.queryForSingleValue("select count(*) from T_DBH"));
		db.execute("UPDATE T_DBH SET USER_NAME = 'amy' WHERE ID = 1");
		assertEquals("amy", db.queryForSingleValue("select USER_NAME from T_DBH where ID = 1"));
	}

	@Test
	public void storedProcedures() throws Exception {
		db.execute(Arrays.asList("DROP PROCEDURE IF EXISTS P_DBH_SUM", "DROP PROCEDURE IF EXISTS P_DBH_LIST",
				"DROP PROCEDURE IF EXISTS P_DBH_PRICE",
				"CREATE PROCEDURE P_DBH_SUM(IN A INT, INOUT B INT, OUT C INT) BEGIN SET C = A * B; SET B = A + B; END",
				"CREATE PROCEDURE P_DBH_LIST(IN MINID INT) SELECT ID, USER_NAME AS NAME FROM T_DBH WHERE ID >= MINID ORDER BY ID",
				"CREATE PROCEDURE P_DBH_PRICE() SELECT CAST(2.50 AS DECIMAL(5,2)) AS ID"));
		// Parameters are added in placeholder order: IN A, INOUT B, OUT C.
		db.setProcedureName("P_DBH_SUM(?,?,?)");
		db.addInForProcedure(3).addInOutForProcedure(4, Types.INTEGER).addOutForProcedure(Types.INTEGER);
		db.excuteByProcedure();
		// With A=3 and B=4 the procedure sets C to 3*4=12 and B to 3+4=7. The output values come
		// back in parameter order, giving [7, 12].
		assertEquals(Arrays.asList(7, 12), db.getValuesByProcedure());
		// The index counts only output values and starts at zero, so 1 selects C, which is 12.
		assertEquals(12, db.getValueByProcedure(1));

		db.setProcedureName("P_DBH_LIST(?)");
		// MINID 1 matches both rows.
		assertEquals(2, db.addInForProcedure(1).queryForListByProcedure().size());
		db.setProcedureName("P_DBH_LIST(?)");
		assertEquals("bob", ((User) db.addInForProcedure(2).queryForListByProcedure(User.class).get(0)).getName());
		db.setProcedureName("P_DBH_LIST(?)");
		assertEquals("bob", db.addInForProcedure(2).queryForMapByProcedure().get("NAME"));
		db.setProcedureName("P_DBH_LIST(?)");
		assertEquals("2", ((User) db.addInForProcedure(2).queryForObjectByProcedure(User.class)).getId());
		db.setProcedureName("P_DBH_PRICE()");
		// The procedure takes no parameters. DECIMAL(5,2) arrives in the String setter as "2.50",
		// with its scale kept.
		assertEquals("2.50", ((User) db.queryForObjectByProcedure(User.class)).getId());
		db.setProcedureName("P_DBH_LIST(?)");
		// MINID 99 matches no row, so the single value is null.
		assertEquals(null, db.addInForProcedure(99).queryForSingleValueByProcedure());
		db.setProcedureName("P_DBH_LIST(?)");
		assertTrue(db.getCallableStatementByProcedure() != null);
		db.addInForProcedure(1);
		try {
			// MINID 1 returns two rows, and a single value from two rows is refused with
			// DBException.
			db.queryForSingleValueByProcedure();
			fail("two rows are not a single value");
		} catch (DBException e) {
			// expected
		}
	}

	@Test
	public void clobWithNoMatchingRowWritesNothing() throws Exception {
		ClobBean clob = new ClobBean();
		clob.setTableName("T_DBH");
		clob.setColumnName("USER_NAME");
		clob.setValue("text");
		// No row has ID 99, so the write must neither fail nor add a row.
		clob.setWhereSql(" where ID = 99");
		db.excuteClob(clob);
		assertEquals("2", db.queryForSingleValue("select count(*) from T_DBH"));
	}

	@Test
	public void refusedProcedureParametersGiveTheConnectionBack() throws Exception {
		db.execute(Arrays.asList("DROP PROCEDURE IF EXISTS P_DBH_ONE",
				"CREATE PROCEDURE P_DBH_ONE(IN MINID INT) SELECT ID FROM T_DBH WHERE ID >= MINID"));
		// more refusals than the default pool holds connections (jdbc.maxActive)
		for (int i = 0; i < 21; i++) {
			try {
				db.setProcedureName("P_DBH_ONE(?)");
				db.addInForProcedure(1, 2);
				fail("one parameter only");
			} catch (DBException e) {
				// expected
			}
		}
		assertEquals("2", db.queryForSingleValue("select count(*) from T_DBH"));
	}

	@Test(expected = DBException.class)
	public void procedureMethodBeforeSetProcedureNameIsRefused() throws Exception {
		// A fresh helper has no procedure name, so adding a parameter is refused.
		new DBHelper().addInForProcedure(1);
	}

	@Test
	public void dataSourcePerDistinctBean() throws Exception {
		JdbcPropertiesBean dflt = JdbcPropertiesManager.getInstance().getJdbcPropertiesBean();
		// This bean copies the default URL; the other bean differs only by an appended query
		// string.
		JdbcPropertiesBean same = copy(dflt, dflt.getJdbcUrl());
		JdbcPropertiesBean other = copy(dflt, dflt.getJdbcUrl() + "?useSSL=false");
		assertEquals("MySQL", DBNameHelper.getInstance().getDbName(other));
		// The test expects the connection obtained here to be closed after getDbName has used it.
		Connection closed = DBConnection.getInstance().getConnection(other);
		assertEquals("MySQL", DBNameHelper.getInstance().getDbName(closed));
		assertTrue(closed.isClosed());
		assertEquals(2, new DBHelper(other).queryForList("select * from T_DBH").size());
		Connection a = DBConnection.getInstance().getConnection(same);
		Connection b = DBConnection.getInstance().getConnection();
		Connection c = DBConnection.getInstance().getConnection(other);
		try {
			// A bean with the same URL reaches the same database as the default connection, while
			// the other bean's connections carry its own URL.
			assertEquals(a.getMetaData().getURL(), b.getMetaData().getURL());
			assertTrue(c.getMetaData().getURL().endsWith("useSSL=false"));
		} finally {
			// Closing in finally gives all three connections back even when an assertion fails.
			a.close();
			b.close();
			c.close();
		}
	}

	@Test
	public void propertiesFileIntoBean() throws Exception {
		// The host value is read from helper-test.properties into a Server bean.
		assertEquals("db.example.org", ((Server) new ServerProperties().getProperteisBean()).getHost());
	}

	/**
	 * Copies the settings field by field into a new bean, so only the URL differs. The pool limits
	 * are carried over unchanged.
	 */
	static JdbcPropertiesBean copy(JdbcPropertiesBean b, String url) {
		JdbcPropertiesBean n = new JdbcPropertiesBean();
		n.setJdbcDriver(b.getJdbcDriver());
		n.setJdbcUrl(url);
		n.setJdbcUserName(b.getJdbcUserName());
		n.setJdbcPassword(b.getJdbcPassword());
		n.setJdbcMaxactive(b.getJdbcMaxactive());
		n.setJdbcMaxidle(b.getJdbcMaxidle());
		n.setJdbcMaxwait(b.getJdbcMaxwait());
		return n;
	}
}
