/*
 * Oracle variant that leaves column definitions without comments and instead yields one comment
 * statement per commented column, run after the CREATE TABLE.
 */
package com.garvanix.dbm.core.table.createTable;

import com.garvanix.commons.Validate;
import com.garvanix.dbm.ColumnBean;
import com.garvanix.exception.DBMException;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

import java.text.MessageFormat;

/**
 * Oracle建表：字段注释在建表后用COMMENT ON添加
 */
class OracleCreateTable extends AbsCreateTableMould {

	OracleCreateTable(JdbcPropertiesBean jdbcPropertiesBean) throws DBMException {
		super(jdbcPropertiesBean);
	}

	@Override
	protected String addOrUpdateComment(ColumnBean columnBean) {
		if (Validate.isNull(columnBean.getComments())) {
			return "";
		}
		// Relies on tableNameMould, which createTable sets before building any column statements.
		return MessageFormat.format(absSqlContants.ALTER_TABLE_COMMENT,
				tableNameMould, columnBean.getColumn_name(),
				escapeLiteral(columnBean.getComments()));
	}
}
