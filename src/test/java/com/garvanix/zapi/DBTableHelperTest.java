/*
 * Tests DBTableHelper's management of tables, columns, keys and views by creating DBT_A with three
 * columns and reading its structure back. Every call passes null as its first argument, except the
 * schema test, which passes a bean aimed at another database. Changes made through a DBTransaction
 * are checked to stay invisible until commit.
 */
package com.garvanix.zapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garvanix.dbm.ColumnBean;
import com.garvanix.dbm.TableBean;
import com.garvanix.exception.DBMException;
import com.garvanix.jdbc.DBTransaction;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;
import com.garvanix.properties.jdbc.JdbcPropertiesManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class DBTableHelperTest {

	private DBTableHelper helper = new DBTableHelper();
	private DBHelper db = new DBHelper();

	@Before
	public void clean() throws Exception {
		// The view is dropped first because it selects from DBT_A.
		db.execute(Arrays.asList("DROP VIEW IF EXISTS DBT_V", "DROP TABLE IF EXISTS DBT_A", "DROP TABLE IF EXISTS DBT_B"));
	}

	/**
	 * The type name is written with empty parentheses, as in VARCHAR(), and the length is passed
	 * separately as text.
	 */
	static ColumnBean column(String name, String type, String length, String nullAble, String comments) {
		ColumnBean c = new ColumnBean();
		c.setColumn_name(name);
		c.setData_type(type);
		c.setData_length(length);
		c.setNullAble(nullAble);
		c.setComments(comments);
		return c;
	}

	/**
	 * Scans the column list without regard to case and returns null when the column is absent; the
	 * tests use the null result to check absence.
	 */
	private ColumnBean find(String table, String name) throws DBMException {
		List columns = helper.queryColumnsDetailByTableName(null, table);
		for (int i = 0; i < columns.size(); i++) {
			ColumnBean c = (ColumnBean) columns.get(i);
			if (name.equalsIgnoreCase(c.getColumn_name())) {
				return c;
			}
		}
		return null;
	}

	/**
	 * Creates DBT_A with three columns. ID is the key and not null. NAME is not null, has a quoted
	 * default and a comment containing an apostrophe. PRICE is nullable and has no comment.
	 */
	private void createA() throws DBMException {
		TableBean table = new TableBean();
		table.setTable_Name("DBT_A");
		table.setComments("people");
		ColumnBean id = column("ID", "VARCHAR()", "20", "N", "key");
		id.setIsPrimaryKey(true);
		ColumnBean name = column("NAME", "VARCHAR()", "40", "N", "it's the name");
		// The default is given with its SQL quotes, so the stored value becomes x.
		name.setData_default("'x'");
		table.setColumnBeans(new ArrayList(Arrays.asList(id, name, column("PRICE", "DECIMAL()", "8.2", "Y", null))));
		helper.createTable(null, table);
	}

	@Test
	public void createTableWithKeyNotNullDefaultAndComments() throws Exception {
		createA();
		ColumnBean id = find("DBT_A", "ID");
		assertTrue(id.isPrimary());
		// PRI is how the column's key is reported back.
		assertEquals("PRI", id.getConstraint_name());
		ColumnBean name = find("DBT_A", "NAME");
		assertEquals("N", name.getNullAble());
		assertEquals("it's the name", name.getComments());
		assertEquals("Y", find("DBT_A", "PRICE").getNullAble());
		assertEquals("PRI", helper.queryConstraintNameByTableName(null, "DBT_A"));
		List primary = helper.queryPrimaryColumnBean(null, "DBT_A");
		assertEquals(1, primary.size());
		assertEquals("ID", ((ColumnBean) primary.get(0)).getColumn_name());
		// The type is read back in lower case.
		assertEquals("decimal", helper.queryColumnDetailByColumnName(null, "DBT_A", "PRICE").getData_type());
		db.execute("INSERT INTO DBT_A (ID) VALUES ('1')");
		// Inserting only ID makes NAME take its default x.
		assertEquals("x", db.queryForSingleValue("select NAME from DBT_A"));
	}

	@Test
	public void tablesRemarkListDeleteAndDrop() throws Exception {
		createA();
		// The lower-case name still finds the table.
		TableBean bean = helper.queryTableBeanByTableName(null, "dbt_a");
		assertEquals("people", bean.getComments());
		assertEquals(3, bean.getColumnBeans().size());
		helper.updateTableRemark(null, "DBT_A", "persons");
		assertEquals("persons", helper.queryTableBeanByTableName(null, "DBT_A").getComments());
		assertTrue(names(helper.queryTables(null)).contains("DBT_A"));
		List detail = helper.queryTablesDetail(null);
		for (int i = 0; i < detail.size(); i++) {
			TableBean t = (TableBean) detail.get(i);
			if ("DBT_A".equals(t.getTable_Name())) {
				assertEquals(3, t.getColumnBeans().size());
			}
		}
		db.execute("INSERT INTO DBT_A (ID) VALUES ('1')");
		helper.deleteTable(null, Arrays.asList("DBT_A"));
		// deleteTable empties the rows but keeps the table, so the count is 0 before the drop.
		assertEquals("0", db.queryForSingleValue("select count(*) from DBT_A"));
		helper.dropTable(null, Arrays.asList("DBT_A"));
		assertFalse(names(helper.queryTables(null)).contains("DBT_A"));
	}

	/**
	 * Names are upper-cased so the comparisons do not depend on the case the database returns.
	 */
	private static List names(List tables) {
		List names = new ArrayList();
		for (int i = 0; i < tables.size(); i++) {
			names.add(((TableBean) tables.get(i)).getTable_Name().toUpperCase());
		}
		return names;
	}

	@Test
	public void addUpdateAndDeleteColumns() throws Exception {
		createA();
		ColumnBean note = column("NOTE", "VARCHAR()", "10", "N", "a note");
		note.setData_default("'n'");
		helper.addColumn(null, "DBT_A", note);
		ColumnBean added = find("DBT_A", "NOTE");
		assertEquals("N", added.getNullAble());
		assertEquals("a note", added.getComments());
		assertEquals("'n'", added.getData_default());

		// The arguments are the old name and the old nullability, followed by the new column. This
		// call renames NOTE to MEMO, widens it to 30 and makes it nullable.
		helper.updateColumn(null, "DBT_A", "NOTE", "N", column("MEMO", "VARCHAR()", "30", "Y", "memo's"));
		ColumnBean updated = find("DBT_A", "MEMO");
		assertEquals("Y", updated.getNullAble());
		assertEquals("memo's", updated.getComments());
		assertEquals("30", updated.getData_length());

		DBTransaction transaction = DBTransaction.getInstance();
		helper.addColumn(null, "DBT_A", column("C1", "INT()", "11", "Y", null), transaction);
		helper.updateColumn(null, "DBT_A", "MEMO", "Y", column("MEMO", "VARCHAR()", "30", "N", "memo"), transaction);
		// C1 must not appear before commit, although it was added through the transaction.
		assertTrue(find("DBT_A", "C1") == null);
		transaction.commit();
		assertEquals("N", find("DBT_A", "MEMO").getNullAble());
		assertTrue(find("DBT_A", "C1") != null);

		helper.deleteColumn(null, "DBT_A", "C1");
		// The table held ID, NAME, PRICE, MEMO and C1. Removing C1, then MEMO and PRICE, leaves ID
		// and NAME, so the count is 2.
		helper.deleteColumns(null, "DBT_A", Arrays.asList("MEMO", "PRICE"), DBTransaction.getInstance());
		assertEquals(2, helper.queryColumnsDetailByTableName(null, "DBT_A").size());
	}

	@Test
	public void updateColumnKeepsNotNullWhenNullabilityIsUnchanged() throws Exception {
		createA();
		// The nullability stays N on both sides, and the column must stay not null after widening
		// to 60.
		helper.updateColumn(null, "DBT_A", "NAME", "N", column("NAME", "VARCHAR()", "60", "N", "name"));
		ColumnBean name = find("DBT_A", "NAME");
		assertEquals("60", name.getData_length());
		assertEquals("N", name.getNullAble());
	}

	@Test
	public void quotesInAddedColumnCommentAndTableRemark() throws Exception {
		createA();
		helper.addColumn(null, "DBT_A", column("USER_NAME", "VARCHAR()", "10", "Y", "user's name"));
		assertEquals("user's name", find("DBT_A", "USER_NAME").getComments());
		helper.updateTableRemark(null, "DBT_A", "Bob's orders");
		assertEquals("Bob's orders", helper.queryTableBeanByTableName(null, "DBT_A").getComments());
		// Looking up the remark text as a table name, apostrophe included, gives a bean with no
		// name rather than an error.
		assertEquals(null, helper.queryTableBeanByTableName(null, "Bob's orders").getTable_Name());
	}

	@Test
	public void primaryKeysAreAddedAndDropped() throws Exception {
		db.execute("CREATE TABLE DBT_B (A INT NOT NULL, B INT NOT NULL)");
		ColumnBean a = column("A", "INT()", "11", "N", null);
		a.setConstraint_name("DBT_BPKID");
		ColumnBean b = column("B", "INT()", "11", "N", null);
		b.setConstraint_name("OTHER");
		try {
			// A key spread over several columns needs one constraint name on every column; here
			// the names differ, so the call is refused.
			helper.addPrimaryConstraints(null, "DBT_B", Arrays.asList(a, b));
			fail("different constraint names");
		} catch (DBMException e) {
			// expected
		}
		b.setConstraint_name("DBT_BPKID");
		helper.addPrimaryConstraints(null, "DBT_B", Arrays.asList(a, b));
		assertEquals(2, helper.queryPrimaryColumnBean(null, "DBT_B").size());
		// The key is dropped by the name PRI, and afterwards no key columns remain.
		helper.deletePrimaryConstraints(null, "DBT_B", "PRI");
		assertEquals(0, helper.queryPrimaryColumnBean(null, "DBT_B").size());
		// The single-column overload adds the key on A alone.
		helper.addPrimaryConstraints(null, "DBT_B", a);
		assertEquals("A", ((ColumnBean) helper.queryPrimaryColumnBean(null, "DBT_B").get(0)).getColumn_name());
	}

	@Test
	public void views() throws Exception {
		createA();
		helper.executeByCreateSql(null, "DBT_V", "select ID, NAME from DBT_A");
		assertTrue(helper.findAllViews(null).toString().toUpperCase().contains("DBT_V"));
		// The view's two selected columns make up its structure.
		assertEquals(2, helper.findViewStructureByViewName(null, "DBT_V").size());
		assertTrue(helper.findViewDefinition(null, "DBT_V").toUpperCase().contains("DBT_A"));
		helper.dropViewByViewName(null, Arrays.asList("DBT_V"));
		assertFalse(helper.findAllViews(null).toString().toUpperCase().contains("DBT_V"));
	}

	@Test
	public void anotherSchemaThroughItsOwnBean() throws Exception {
		db.execute(Arrays.asList("CREATE DATABASE IF NOT EXISTS dbt_other", "CREATE TABLE IF NOT EXISTS dbt_other.DBT_O (ID INT)"));
		JdbcPropertiesBean dflt = JdbcPropertiesManager.getInstance().getJdbcPropertiesBean();
		// The URL edit only works for a URL containing :3306/test. It points the copy at
		// dbt_other.
		JdbcPropertiesBean other = DBHelperTest.copy(dflt, dflt.getJdbcUrl().replace(":3306/test", ":3306/dbt_other"));
		assertEquals(Arrays.asList("DBT_O"), names(helper.queryTables(other)));
		// The repeated call must return the same single table.
		assertEquals(Arrays.asList("DBT_O"), names(helper.queryTables(other)));
		// The same database is reached with the port left out of the URL.
		JdbcPropertiesBean defaultPort = DBHelperTest.copy(dflt, dflt.getJdbcUrl().replace(":3306/test", "/dbt_other"));
		assertEquals(Arrays.asList("DBT_O"), names(helper.queryTables(defaultPort)));
	}

	@Test
	public void fieldTypesOfTheDatabase() throws Exception {
		assertTrue(helper.getFieldTypes(null).contains("VARCHAR()"));
	}
}
