/*
 * Singleton that chooses the column-update builder from the database product name reported for the
 * connection settings. Each call builds a new Oracle or MySQL builder. It returns null for SQL
 * Server and for any other product, so callers must handle a null result.
 */
package com.garvanix.dbm.core.column.update;

import com.garvanix.commons.DBNameHelper;
import com.garvanix.exception.DBException;
import com.garvanix.exception.DBMException;
import com.garvanix.jdbc.sql.IDBSqlContants;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

import org.apache.log4j.Logger;

public class UpdateColumnFactory implements IDBSqlContants{
	
	private Logger logger = Logger.getLogger(UpdateColumnFactory.class.getName());
	
	private static UpdateColumnFactory instance = new UpdateColumnFactory();
	
	private UpdateColumnFactory() {}
	
	public static UpdateColumnFactory getInstance() {
		return instance;
	}
	
	/**
	 * Holds only the latest result, which is why the factory method is synchronized.
	 */
	private UpdateColumn updateColumn = null;
	public synchronized UpdateColumn createUpdateColumn(JdbcPropertiesBean jdbcPropertiesBean) throws DBMException {

		String dbName = null;
		try {
			// The name is upper-cased so the matching below ignores case. A lookup failure is
			// rethrown as DBMException.
			dbName = DBNameHelper.getInstance().getDbName(jdbcPropertiesBean).toUpperCase();
		} catch (DBException e) {
			logger.error("获取数据库名称是失败", e);
			throw new DBMException("获取数据库名称是失败", e);
		}
		if ("ORACLE".equals(dbName)) {
			updateColumn = new OracleUpdateColumn(jdbcPropertiesBean);
		} else if ("MYSQL".equals(dbName)) {
			updateColumn = new MysqlUpdateColumn(jdbcPropertiesBean);
		} else if ("MICROSOFT SQL SERVER".equals(dbName)) {
			updateColumn = null;
		} else {
			updateColumn = null;
		}
		
		return updateColumn;
	}
}
