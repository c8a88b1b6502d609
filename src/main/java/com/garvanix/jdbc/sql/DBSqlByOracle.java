/*
 * Reads an Oracle column into text. A null stays null, a CLOB yields its full text, a BLOB yields
 * its bytes decoded as GBK, and any other value uses toString. The result is then trimmed of
 * leading and trailing whitespace. The class extends DBSqlMould only for its logger and the CLOB
 * and BLOB type names.
 */
package com.garvanix.jdbc.sql;

import com.garvanix.exception.DBException;

import java.io.IOException;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

class DBSqlByOracle extends DBSqlMould implements IDBSql{
	
	public String getValueByResultSet(ResultSet rs, ResultSetMetaData rsmd,
			int columnCount) throws DBException {
		try {
			Object columnValue = rs.getObject(columnCount);
			if (columnValue == null) {
				return null;
			}
			if (CLOB.equals(rsmd.getColumnTypeName(columnCount).toUpperCase())) {
				Clob clob = (Clob) columnValue;
				columnValue = clob.getSubString(1, (int) clob.length());
			} else if (BLOB.equals(rsmd.getColumnTypeName(columnCount).toUpperCase())) {
				Blob blob = (Blob) columnValue;
				columnValue = new String(blob.getBytes(1, (int) blob.length()),
						"GBK");
			} 
			
			return columnValue.toString().trim();
		} catch (SQLException e) {
			logger.error(e);
			throw new DBException(e);
		} catch (IOException e){
			logger.error(e);
			throw new DBException(e);
		}
	}
}
