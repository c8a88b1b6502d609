/*
 * Oracle version of the column-update SQL builder. It overrides only the comment statement,
 * filling ALTER_TABLE_COMMENT with the table, the column name and the escaped comment.
 */
package com.garvanix.dbm.core.column.update;

import com.garvanix.dbm.ColumnBean;
import com.garvanix.exception.DBMException;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

import java.text.MessageFormat;

public class OracleUpdateColumn extends UpdateColumn{

	public OracleUpdateColumn(JdbcPropertiesBean jdbcPropertiesBean)
			throws DBMException {
		super(jdbcPropertiesBean);
	}

	@Override
	protected String addOrUpdateComment(ColumnBean columnBean) {
		// A null comment gives no statement, but an empty comment still produces one.
		if(columnBean.getComments() != null)
			return MessageFormat.format(absSqlContants.ALTER_TABLE_COMMENT,
				tableNameMould, columnBean.getColumn_name(),
				escapeLiteral(columnBean.getComments()));
		else
			return "";
	}

}
