/*
 * Describes one write of a text value into a CLOB column: the table, the column, the value and the
 * where clause that picks the row.
 */
package com.garvanix.jdbc.sql;

/**
 * Clob大字段写入信息: 表名,字段名,写入的值和定位记录的where条件
 */
public class ClobBean {

	// 表名
	private String tableName;
	// clob字段名
	private String columnName;
	// 写入的值
	private String value;
	// 定位记录的where条件,后面可直接追加" and ..."
	private String whereSql = " where 1=1 ";

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getWhereSql() {
		return whereSql;
	}

	/**
	 * Replacing the clause drops the default " where 1=1 ", so a new value must carry its own
	 * where keyword.
	 */
	public void setWhereSql(String whereSql) {
		this.whereSql = whereSql;
	}
}
