/*
 * Chooses the IDBSql reader for the database that DBNameHelper reports for the given properties.
 * The name is compared uppercased, so Oracle becomes ORACLE and selects DBSqlByOracle.
 */
package com.garvanix.jdbc.sql;

import com.garvanix.commons.DBNameHelper;
import com.garvanix.exception.DBException;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

public class DBSqlFactory implements IDBSqlContants{
	private DBSqlFactory(){
		
	}

	/**
	 * Overwritten on every call, so it holds only the reader handed out last.
	 */
	private static IDBSql instance;

	public static synchronized IDBSql getInstance(JdbcPropertiesBean jdbcPropertiesBean)
			throws DBException {
		String dbName = DBNameHelper.getInstance().getDbName(jdbcPropertiesBean);
		// A null name and any unrecognised name both fall back to DBSqlByNull.
		if (dbName == null) {
			instance = new DBSqlByNull();
		} else if (MYSQL.equals(dbName.toUpperCase())) {
			instance = new DBSqlByMySql();
		} else if (ORACLE.equals(dbName.toUpperCase())) {
			instance = new DBSqlByOracle();
		} else if(SQLSERVER.equals(dbName.toUpperCase())){
			instance = new DBSqlBySqlServer();
		} else {
			instance = new DBSqlByNull();
		}
		return instance;
	}
}
