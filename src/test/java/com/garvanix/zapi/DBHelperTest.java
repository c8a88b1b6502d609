package com.garvanix.zapi;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class DBHelperTest {

	@Test
	public void executeThenQueryForList() throws Exception {
		DBHelper db = new DBHelper();
		db.execute(Arrays.asList("DROP TABLE IF EXISTS T_DBH", "CREATE TABLE T_DBH (ID INT PRIMARY KEY, USER_NAME VARCHAR(20))",
				"INSERT INTO T_DBH VALUES (1, 'ann')", "INSERT INTO T_DBH VALUES (2, 'bob')"));
		List rows = db.queryForList("select ID, USER_NAME as NAME from T_DBH order by ID");
		assertEquals(2, rows.size());
		assertEquals("bob", ((Map) rows.get(1)).get("NAME"));
	}
}
