/*
 * Groups a table name and comment with its list of columns.
 */
package com.garvanix.dbm;

import java.util.List;

/**
 * 数据库表信息: 表名,表备注和表的字段(ColumnBean)集合
 */
public class TableBean {

	// 表名
	private String table_Name;
	// 表备注
	private String comments;
	// 字段集合(ColumnBean)
	private List columnBeans;

	public String getTable_Name() {
		return table_Name;
	}

	public void setTable_Name(String table_Name) {
		this.table_Name = table_Name;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public List getColumnBeans() {
		return columnBeans;
	}

	/**
	 * The raw list is expected to hold ColumnBean objects, because createTable casts each element
	 * and any other type fails with ClassCastException.
	 */
	public void setColumnBeans(List columnBeans) {
		this.columnBeans = columnBeans;
	}
}
