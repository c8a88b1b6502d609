/*
 * MySQL version of the column-update SQL builder. Its comment statement fills ALTER_TABLE_COMMENT
 * with the output of addOrUpdateFieldType and the escaped comment. It always writes the
 * nullability statement, and it escapes both backslashes and quotes.
 */
package com.garvanix.dbm.core.column.update;

import com.garvanix.dbm.ColumnBean;
import com.garvanix.exception.DBMException;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

import java.text.MessageFormat;

public class MysqlUpdateColumn extends UpdateColumn{

	public MysqlUpdateColumn(JdbcPropertiesBean jdbcPropertiesBean)
			throws DBMException {
		super(jdbcPropertiesBean);
	}

	@Override
	protected String addOrUpdateComment(ColumnBean columnBean) {
		if(columnBean.getComments() != null)
			return MessageFormat.format(absSqlContants.ALTER_TABLE_COMMENT, addOrUpdateFieldType(columnBean),
					escapeLiteral(columnBean.getComments()));
		else
			return "";
	}

	/**
	 * MySQL的MODIFY和注释语句都会重置可空,故总是写出可空语句
	 */
	@Override
	protected String addOrUpdateNull(ColumnBean columnBean, String beforeStatus) {
		// Passing null as the before status makes the parent's inequality test always pass. A
		// non-primary column with nullAble Y or N therefore gets a statement even when nothing
		// changed.
		return super.addOrUpdateNull(columnBean, null);
	}

	@Override
	protected String escapeLiteral(String value) {
		// Example: a\b'c becomes a\\b''c.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
}
