/*
 * Carries one table column's description as plain strings (name, type, length, nullability flag,
 * default, comment, key constraint, page tag type) plus a key flag set by the caller. isPrimary
 * combines the two key sources, and table-building code reads the rest to write column
 * definitions.
 */
package com.garvanix.dbm;

import com.garvanix.commons.Validate;

/**
 * 数据库表字段信息
 */
public class ColumnBean {

	// 字段名称
	private String column_name;
	// 字段类型
	private String data_type;
	// 字段长度
	private String data_length;
	// 是否可空 Y/N
	private String nullAble;
	// 默认值
	private String data_default;
	// 字段注释
	private String comments;
	// 主键约束名(MySQL为PRI)
	private String constraint_name;
	// 页面标签类型
	private String columnTagType;
	// 是否主键(由调用者指定)
	private boolean isPrimaryKey;

	public String getColumn_name() {
		return column_name;
	}

	public void setColumn_name(String column_name) {
		this.column_name = column_name;
	}

	public String getData_type() {
		return data_type;
	}

	public void setData_type(String data_type) {
		this.data_type = data_type;
	}

	public String getData_length() {
		return data_length;
	}

	public void setData_length(String data_length) {
		this.data_length = data_length;
	}

	public String getNullAble() {
		return nullAble;
	}

	public void setNullAble(String nullAble) {
		this.nullAble = nullAble;
	}

	public String getData_default() {
		return data_default;
	}

	public void setData_default(String data_default) {
		this.data_default = data_default;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getConstraint_name() {
		return constraint_name;
	}

	public void setConstraint_name(String constraint_name) {
		this.constraint_name = constraint_name;
	}

	public String getColumnTagType() {
		return columnTagType;
	}

	public void setColumnTagType(String columnTagType) {
		this.columnTagType = columnTagType;
	}

	/**
	 * This is the only accessor for the flag, and there is no getter, so callers read key status
	 * through isPrimary, which also looks at constraint_name.
	 */
	public void setIsPrimaryKey(boolean isPrimaryKey) {
		this.isPrimaryKey = isPrimaryKey;
	}

	/**
	 * 调用者指定为主键,或从数据库读出的字段带有主键约束时为主键
	 */
	public boolean isPrimary() {
		// A constraint name of "PRI" with the flag false gives true. A null or whitespace-only
		// name counts as absent, because Validate trims strings.
		return isPrimaryKey || Validate.noNull(constraint_name);
	}
}
