/*
 * Runs a small end-to-end demo against the default data source, printing all rows and then one
 * page.
 */
package com.garvanix.example;

import com.garvanix.page.PageInfo;
import com.garvanix.zapi.DBHelper;
import com.garvanix.zapi.PageHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 示例：建表，用DBHelper.execute写入几行，用DBHelper.queryForList读回，用PageHelper取一页
 * (使用jdbc.properties中的默认数据源)
 */
public class BackEndExample {

	public static void main(String[] args) throws Exception {
		DBHelper dbHelper = new DBHelper();
		List sqls = new ArrayList();
		// Dropping the table first lets the demo run again without a duplicate-table error.
		sqls.add("DROP TABLE IF EXISTS EXAMPLE_USER");
		sqls.add("CREATE TABLE EXAMPLE_USER (ID INT PRIMARY KEY, NAME VARCHAR(20))");
		for (int i = 1; i <= 5; i++) {
			sqls.add("INSERT INTO EXAMPLE_USER (ID, NAME) VALUES (" + i + ", 'user" + i + "')");
		}
		dbHelper.execute(sqls);

		System.out.println("rows: " + dbHelper.queryForList("SELECT ID, NAME FROM EXAMPLE_USER ORDER BY ID"));

		// With five rows and a page size of 2, page 2 of 3 holds IDs 3 and 4.
		PageInfo pageInfo = new PageHelper(2, 2, "SELECT ID, NAME FROM EXAMPLE_USER ORDER BY ID").getPageInfo();
		System.out.println("page " + pageInfo.getNowPage() + " of " + pageInfo.getAllPage() + ": " + pageInfo.getList());
	}
}
