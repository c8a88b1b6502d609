/*
 * Exercises CUDHelper, QueryHelper, PageHelper, DBFormatHelper and TreeHelper against a scratch
 * table cudt in the default data source. Each test starts from an empty table, builds form fields
 * or SQL, runs the helper and checks the outcome through DBHelper queries.
 */
package com.garvanix.zapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garvanix.Servlets;
import com.garvanix.exception.CUDException;
import com.garvanix.exception.QueryException;
import com.garvanix.page.PageInfo;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;
import com.garvanix.tree.TreeInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class CUDQueryPageTreeTest {

	private DBHelper db = new DBHelper();

	@Before
	public void table() throws Exception {
		// Runs before every test, so no test sees rows left by another. DROP TABLE IF EXISTS and
		// DATETIME are MySQL-style syntax.
		db.execute(Arrays.asList("DROP TABLE IF EXISTS cudt",
				"CREATE TABLE cudt (ID VARCHAR(40) PRIMARY KEY, NAME VARCHAR(40), PWD VARCHAR(40), CREATED DATETIME)"));
	}

	private static Map form(String... kv) {
		Map m = new HashMap();
		// Arguments alternate name and value, and an odd count throws
		// ArrayIndexOutOfBoundsException on the last name.
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}

	@Test
	public void createUpdateDeleteFromFormFields() throws Exception {
		CUDHelper create = new CUDHelper(form("P_CUDT_ID_S_P", "1", "P_CUDT_NAME_S_C", "O'Brien", "P_CUDT_PWD_M_C", "secret",
				"P_CUDT_CREATED_D_C", "", "OPERATETYPE", "C"), "_", null);
		assertTrue(create.execute());
		Map row = db.queryForMap("select NAME, PWD, CREATED from cudt where ID = '1'");
		// The single quote in "O'Brien" is stored intact.
		assertEquals("O'Brien", row.get("NAME"));
		// The password field is stored as a 32-character lowercase hex string, not as the
		// submitted text.
		assertEquals("5ebe2294ecd0e0f08eab7690d2a6ee69", row.get("PWD"));
		assertTrue(row.get("CREATED") != null);

		CUDHelper update = new CUDHelper(Servlets.request(form("p_cudt_name_s_s", "Ann", "p_cudt_pwd_m_wu", "secret",
				"OPERATETYPE", "U")), "_", null);
		// Names from the request arrive in lowercase and are uppercased in the init map.
		assertEquals("Ann", update.getInitMap().get("P_CUDT_NAME_S_S"));
		assertTrue(update.execute());
		assertEquals("Ann", db.queryForSingleValue("select NAME from cudt where ID = '1'"));

		// Uses the same naming scheme with "=" as the separator, here deleting the row, so the
		// count drops to "0".
		assertTrue(new CUDHelper(form("P=CUDT=ID=S=WD", "1", "OPERATETYPE", "D"), "=", null).execute());
		assertEquals("0", db.queryForSingleValue("select count(*) from cudt"));
	}

	@Test
	public void tableFlagEmptyOrSetKeepsTheTableName() throws Exception {
		List sqls = new CUDHelper(form("P_CUDT_ID_S_P", "2", "OPERATETYPE", "C"), "_", "").getSqlList();
		assertEquals("INSERT INTO CUDT (ID) VALUES ('2')", sqls.get(0));
		CUDHelper flagged = new CUDHelper(form("P_CUDT-A_ID_S_P", "3", "P_CUDT-B_ID_S_P", "4", "OPERATETYPE", "C"), "_", "-");
		// With the flag "-", CUDT-A and CUDT-B both resolve to CUDT, giving one INSERT each.
		assertEquals(Arrays.asList("INSERT INTO CUDT (ID) VALUES ('3')", "INSERT INTO CUDT (ID) VALUES ('4')"), flagged.getSqlList());
		assertTrue(flagged.execute());
		// There are two rows, IDs 3 and 4, because the ID 2 helper only built its SQL and never
		// ran execute.
		assertEquals("2", db.queryForSingleValue("select count(*) from cudt"));
	}

	@Test
	public void operateTypeMissingOrUnknownIsRefused() throws Exception {
		for (Map fields : Arrays.asList(form("P_CUDT_ID_S_P", "1"), form("P_CUDT_ID_S_P", "1", "OPERATETYPE", "X"))) {
			try {
				// The constructor itself throws CUDException when OPERATETYPE is missing or
				// unknown, so execute is never reached.
				new CUDHelper(fields, "_", null);
				fail("refused: " + fields);
			} catch (CUDException e) {
				// expected
			}
		}
	}

	@Test
	public void listOfSqlInOneTransaction() throws Exception {
		assertTrue(new CUDHelper(Arrays.asList("INSERT INTO cudt (ID) VALUES ('a')", "INSERT INTO cudt (ID) VALUES ('b')")).execute());
		// The duplicate key 'a' makes execute return false. The count staying at 2 shows that 'c'
		// was not kept either.
		assertFalse(new CUDHelper(Arrays.asList("INSERT INTO cudt (ID) VALUES ('c')", "INSERT INTO cudt (ID) VALUES ('a')")).execute());
		assertEquals("2", db.queryForSingleValue("select count(*) from cudt"));
	}

	@Test
	public void queryConditionsFromFields() throws Exception {
		QueryHelper query = new QueryHelper();
		// LIKE wraps the value in % and doubles the single quote, and the empty ID field adds no
		// condition.
		assertEquals(" AND NAME LIKE '%O''B%' ", query.getQuerySqlByInitMap("_", form("P_Q_LIKE_NAME", "O'B", "P_Q_=_ID", "")));
		// Lowercase names work with "=" as the separator, and a parameter outside the naming
		// scheme is ignored.
		assertEquals(" AND ID LIKE '%7%' ", query.getQuerySqlByRequset("=", Servlets.request(form("p=q=like=id", "7", "other", "x"))));
		// Each case throws QueryException: separator "+" with names joined by "_", a column name
		// containing a space, and the operator EQ.
		for (Object[] refused : new Object[][] { { "+", form("P_Q_=_ID", "1") }, { "_", form("P_Q_=_FIRST NAME", "1") },
				{ "_", form("P_Q_EQ_ID", "1") } }) {
			try {
				query.getQuerySqlByInitMap((String) refused[0], (Map) refused[1]);
				fail("refused: " + refused[1]);
			} catch (QueryException e) {
				// expected
			}
		}
	}

	@Test
	public void pagingAQueryClampsThePageNumber() throws Exception {
		List sqls = new ArrayList();
		for (int i = 1; i <= 5; i++) {
			sqls.add("INSERT INTO cudt (ID, NAME) VALUES ('" + i + "', 'n" + i + "')");
		}
		db.execute(sqls);
		PageInfo page = new PageHelper(2, 2, "select ID from cudt order by ID").getPageInfo();
		// Five rows at two per page give an allPage of 3 (five divided by two, rounded up), and
		// page 2 holds IDs 3 and 4.
		assertEquals(5, page.getAllBand());
		assertEquals(3, page.getAllPage());
		assertEquals(3, page.getNextPage());
		assertEquals("3", ((Map) page.getList().get(0)).get("ID"));
		assertEquals(2, page.getList().size());
		// Page 9 is clamped down to the last page, 3.
		assertEquals(3, new PageHelper(9, 2, "select ID from cudt order by ID").getPageInfo().getNowPage());
		// Page 0 is raised to 1, and a null settings bean is accepted.
		assertEquals(1, new PageHelper((JdbcPropertiesBean) null, 0, 2, "select ID from cudt").getPageInfo().getNowPage());
		PageInfo none = new PageHelper(1, 2, "select ID from cudt where ID = 'none'").getPageInfo();
		// With no rows the band runs from 1 to 0, an empty range.
		assertEquals(1, none.getStartBand());
		assertEquals(0, none.getEndBand());
	}

	@Test
	public void pagingAList() throws Exception {
		List list = Arrays.asList("a", "b", "c", "d", "e");
		PageInfo page = new PageHelper(3, 2, list).getPageInfo();
		// Page 3 of five items at two per page holds only the fifth.
		assertEquals(Arrays.asList("e"), page.getList());
		assertEquals(3, page.getAllPage());
		assertEquals(Arrays.asList("c", "d"), new PageHelper(2, 2, list).getPageInfo().getList());
		// Out-of-range pages clamp as in SQL paging: -1 gives the first page and 8 gives the last.
		assertEquals(Arrays.asList("a", "b"), new PageHelper(-1, 2, list).getPageInfo().getList());
		assertEquals(Arrays.asList("e"), new PageHelper(8, 2, list).getPageInfo().getList());
		assertTrue(new PageHelper(1, 2, new ArrayList()).getPageInfo().getList().isEmpty());
	}

	@Test
	public void dateColumnAsTextForMySql() throws Exception {
		assertEquals("CREATED", new DBFormatHelper().toCharByDate("CREATED"));
		assertEquals("CREATED", new DBFormatHelper().toCharByDate(null, "CREATED"));
		assertEquals("NAME", new DBFormatHelper().toCharByCommon("NAME"));
	}

	@Test
	public void treeFromQueryRowsInDepthFirstOrder() throws Exception {
		// PWD is reused as the parent id, and 'lost' points at parent 9, which no row has.
		db.execute(Arrays.asList("INSERT INTO cudt (ID, NAME, PWD) VALUES ('1', 'root', '0')",
				"INSERT INTO cudt (ID, NAME, PWD) VALUES ('2', 'b', '1')", "INSERT INTO cudt (ID, NAME, PWD) VALUES ('3', 'a', '1')",
				"INSERT INTO cudt (ID, NAME, PWD) VALUES ('4', 'b1', '2')", "INSERT INTO cudt (ID, NAME, PWD) VALUES ('5', 'lost', '9')"));
		TreeHelper tree = new TreeHelper("0");
		tree.addTreeList(db.queryForList("select ID as id, NAME as name, PWD as parentId from cudt order by ID"));
		List nodes = tree.getTreeList();
		StringBuffer seen = new StringBuffer();
		for (int i = 0; i < nodes.size(); i++) {
			TreeInfo node = (TreeInfo) nodes.get(i);
			seen.append(node.getName()).append(node.getLayer()).append(' ');
		}
		// The order is depth-first: root, then its children in query order (b, ID 2, before a, ID
		// 3), each followed by its own subtree. 'lost' is left out because no chain reaches root
		// "0".
		assertEquals("root1 b2 b13 a2 ", seen.toString());
	}

	/** A caller's tree row, read through its getters. */
	public static class Node {
		private final String id, parentId, name;

		Node(String id, String parentId, String name) {
			this.id = id;
			this.parentId = parentId;
			this.name = name;
		}

		public String getId() {
			return id;
		}

		public String getParentId() {
			return parentId;
		}

		public String getName() {
			return name;
		}
	}

	/** A row whose getters are all inherited. */
	public static class Leaf extends Node {
		Leaf(String id, String parentId, String name) {
			super(id, parentId, name);
		}
	}

	@Test
	public void treeFromBeansWithInheritedGettersAndANullParent() throws Exception {
		TreeHelper tree = new TreeHelper("0");
		// The Node with a null parent is left out, and root and child come through inherited
		// getters.
		tree.addTreeList(Arrays.asList(new Leaf("1", "0", "root"), new Leaf("2", "1", "child"), new Node("3", null, "loose")));
		List nodes = tree.getTreeList();
		assertEquals(2, nodes.size());
		assertEquals("child", ((TreeInfo) nodes.get(1)).getName());
	}
}
