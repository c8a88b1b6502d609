/*
 * MySQL variant that writes each column comment inline in its definition and produces no separate
 * comment statements.
 */
package com.garvanix.dbm.core.table.createTable;

import com.garvanix.commons.Validate;
import com.garvanix.dbm.ColumnBean;
import com.garvanix.exception.DBMException;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

/**
 * MySQL建表：字段注释写在字段定义中
 */
class MysqlCreateTable extends AbsCreateTableMould {

	MysqlCreateTable(JdbcPropertiesBean jdbcPropertiesBean) throws DBMException {
		super(jdbcPropertiesBean);
	}

	@Override
	protected String getColumnComment(ColumnBean columnBean) {
		if (Validate.isNull(columnBean.getComments())) {
			return "";
		}
		// A comment "user id" becomes " COMMENT 'user id'" after escapeLiteral, and blank comments
		// add nothing.
		return " COMMENT '" + escapeLiteral(columnBean.getComments()) + "'";
	}

	@Override
	protected String addOrUpdateComment(ColumnBean columnBean) {
		return "";
	}
}
