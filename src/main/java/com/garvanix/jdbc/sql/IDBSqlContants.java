/*
 * Shared constants: uppercase database names that DBSqlFactory matches, with SQLSERVER being the
 * full product name. It also holds the LOB type names the Oracle reader checks and a date
 * formatting pattern with a {0} slot.
 */
package com.garvanix.jdbc.sql;

public interface IDBSqlContants {
	public static final String MYSQL = "MYSQL";
	public static final String ORACLE = "ORACLE";
	public static final String SQLSERVER = "MICROSOFT SQL SERVER";
	public static final String DBS = "MYSQL_ORACLE_SQLSERVER";
	public static final String CLOB = "CLOB";
	public static final String BLOB = "BLOB";
	public static final String DATE = "DATE";
	public static final String TOCHARBYDATE = "to_char({0},''yyyy-MM-dd hh24:mi:ss'')";
}
