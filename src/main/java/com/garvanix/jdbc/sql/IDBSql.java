/*
 * Converts one column of the current result-set row to a String. The int argument is the 1-based
 * column index.
 */
package com.garvanix.jdbc.sql;

import com.garvanix.exception.DBException;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

public interface IDBSql{
	public String getValueByResultSet(ResultSet rs, ResultSetMetaData rsmd,
			int columnCount) throws DBException ;
	
}
