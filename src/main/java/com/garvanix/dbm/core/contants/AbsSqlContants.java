/*
 * Per-database SQL templates, held as instance fields that subclasses can replace and filled in
 * with MessageFormat. Here {n} marks an argument and a doubled single quote prints one quote. The
 * defaults query data-dictionary views such as USER_TAB_COLUMNS and USER_OBJECTS.
 */
package com.garvanix.dbm.core.contants;

public abstract class AbsSqlContants {

	// 表处理相关sql
	public String FIND_COLUMNS_STRUCTURE = "SELECT COLUMN_NAME,DATA_TYPE,DATA_LENGTH,NULLABLE,DATA_DEFAULT FROM USER_TAB_COLUMNS "
			+ " WHERE TABLE_NAME= ''{0}'' ";
	/**
	 * A null field is not a usable pattern, because MessageFormat.format throws on null. Such
	 * lookups work only after a subclass assigns a value.
	 */
	public String FIND_TABLE_BY_USER = null;
	public String FIND_COLUMN_COMMENTS = null;
	public String FIND_TABLE_PRIMARY = null;
	public String FIND_COLUMNS_STRUCTURE_COLUMN_NAME = "SELECT "
			+ "COLUMN_NAME,DATA_TYPE,DATA_LENGTH,NULLABLE,DATA_DEFAULT FROM USER_TAB_COLUMNS "
			+ " WHERE TABLE_NAME=''{0}'' AND COLUMN_NAME=''{1}''";
	public String FIND_TABLEINFO_BY_TABLENAME = "SELECT * FROM USER_TAB_COMMENTS WHERE TABLE_TYPE = ''TABLE'' AND TABLE_NAME = ''{0}''";
	public String FIND_TABLE_PRIMARY_NAME = null;

	// 视图处理相关sql
	public String FIND_VIEWS_BY_USER = "SELECT VIEW_NAME FROM USER_VIEWS";
	public String FIND_VIEW_TEXT = null;
	/**
	 * {0} is the view name and {1} its query, and OR REPLACE lets the same statement redefine an
	 * existing view.
	 */
	public String CREATE_VIEW = " CREATE OR REPLACE VIEW {0} AS {1} ";
	public String DROP_VIEW = "DROP VIEW {0} ";
	/**
	 * Looks up one view's status by its name.
	 */
	public String FIND_VIEW_STATUS = "SELECT OBJECT_NAME, STATUS FROM USER_OBJECTS WHERE OBJECT_NAME = ''{0}'' "
			+ "AND OBJECT_TYPE = ''VIEW'' ";

	// 表操作相关sql
	public String TABLE_ADD_COMMENT = null;
	/**
	 * 表数据删除
	 */
	public String TABLE_DELETE = " DELETE FROM {0} ";
	/**
	 * 表操作，删除
	 */
	public String TABLE_DROP = " DROP TABLE {0} ";

	// 修改表相关sql
	/**
	 * 修改注释
	 */
	public String ALTER_TABLE_COMMENT = null;
	public String ALTER_TABLE_DEFAULT = null;
	/**
	 * The update builder uses NOT NULL when nullAble is N and NULL when it is Y, both through
	 * MODIFY.
	 */
	public String ALTER_TABLE_NULL = "ALTER TABLE {0} MODIFY {1} NULL ";
	public String ALTER_TABLE_NOT_NULL = "ALTER TABLE {0} MODIFY {1} NOT NULL ";
	public String ALTER_TABLE_ADD_PRIMARY_CONSTRAINT = " ALTER TABLE {0} ADD CONSTRAINT {1} PRIMARY KEY ({2})";
	/**
	 * 添加字段
	 */
	public String ALTER_TABLE_ADD_COLUMN_DATATYPE = " ALTER TABLE {0} ADD {1} {2} ";
	/**
	 * 更新字段
	 */
	public String ALTER_TABLE_UPDATE_COLUMN_DATETYPE = " ALTER TABLE {0} MODIFY {1} {2} ";
	/**
	 * 修改字段名
	 */
	public String ALTER_TABLE_UPDATE_COLUMN_NAME = "ALTER TABLE {0} RENAME COLUMN {1} TO {2}";
	/**
	 * For the rename template above, the update builder passes the table, the old name and the new
	 * name as {0}, {1} and {2}.
	 */
	public String ALTER_TABLE_DELETE_CONSTRAINT = null;
	/**
	 * {0} is the table and {1} the column to drop.
	 */
	public String ALTER_TABLE_DELETE_COLUMN = " ALTER TABLE {0} DROP COLUMN {1}";
}
