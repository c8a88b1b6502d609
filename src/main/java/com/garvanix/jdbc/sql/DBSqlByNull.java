/*
 * Fallback reader for unnamed or unrecognised databases. Every call logs and throws a DBException
 * that lists the supported ones, so a query fails on its first value, while a query that returns
 * no rows never reaches it.
 */
package com.garvanix.jdbc.sql;

import com.garvanix.exception.DBException;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

import org.apache.log4j.Logger;

class DBSqlByNull implements IDBSql,IDBSqlContants{
	private Logger logger = Logger.getLogger(DBSqlByNull.class.getName());

	public String getValueByResultSet(ResultSet rs, ResultSetMetaData rsmd,
			int i) throws DBException {
		logger.error("数据库只支持："+DBS);
		throw new DBException("数据库只支持："+DBS);
	}
	
}
