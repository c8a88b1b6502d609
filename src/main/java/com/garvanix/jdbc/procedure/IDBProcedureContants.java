/*
 * Database name constants for the procedure package, with ALL naming both MySQL and Oracle.
 */
package com.garvanix.jdbc.procedure;

public interface IDBProcedureContants {
	public static final String MYSQL = "MYSQL";
	public static final String ORACLE = "ORACLE";
	public static final String ALL = "MYSQL_ORACLE";
}
