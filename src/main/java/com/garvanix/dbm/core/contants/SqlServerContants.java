/*
 * SQL Server template set with an empty constructor, so it keeps every inherited default.
 */
package com.garvanix.dbm.core.contants;

public class SqlServerContants extends AbsSqlContants{

	public SqlServerContants() {
	}
}
