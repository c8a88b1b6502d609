/*
 * Reads a column for MySQL by returning the driver's getString for the 1-based column index i. Any
 * SQLException is logged and then wrapped in DBException.
 */
package com.garvanix.jdbc.sql;

import com.garvanix.exception.DBException;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import org.apache.log4j.Logger;

class DBSqlByMySql implements IDBSql{

	private Logger logger = Logger.getLogger(DBSqlByMySql.class.getName());
	public String getValueByResultSet(ResultSet rs, ResultSetMetaData rsmd,
			int i) throws DBException {
		try {
			return rs.getString(i);
		} catch (SQLException e) {
			logger.error(e);
			throw new DBException(e);
		}
	}

}
