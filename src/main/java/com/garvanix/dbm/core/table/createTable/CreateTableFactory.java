/*
 * Singleton that looks up the database name for the given connection settings and returns a new
 * Oracle or MySQL create-table object, or null for any other database.
 */
package com.garvanix.dbm.core.table.createTable;

import com.garvanix.commons.DBNameHelper;
import com.garvanix.exception.DBException;
import com.garvanix.exception.DBMException;
import com.garvanix.jdbc.sql.IDBSqlContants;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

import org.apache.log4j.Logger;

/**
 * 根据数据库类型获取建表实现的工厂
 */
public class CreateTableFactory implements IDBSqlContants {
	private Logger logger = Logger.getLogger(CreateTableFactory.class
			.getName());

	private static CreateTableFactory instance = new CreateTableFactory();

	private CreateTableFactory() {

	}

	public static CreateTableFactory getInstance() {
		return instance;
	}

	/**
	 * Holds the most recent result and is shared by all callers of the singleton, and
	 * createInstance is synchronized while it writes this field.
	 */
	private AbsCreateTableMould createTable = null;

	/**
	 * 根据数据库的类型进行不同的操作
	 * 
	 * @param jdbcPropertiesBean
	 * @return
	 * @throws DBMException
	 */
	public synchronized AbsCreateTableMould createInstance(JdbcPropertiesBean jdbcPropertiesBean)
			throws DBMException {
		String dbName = null;
		try {
			// Uppercased so that "MySQL" and "mysql" both match "MYSQL".
			dbName = DBNameHelper.getInstance().getDbName(jdbcPropertiesBean)
					.toUpperCase();
		} catch (DBException e) {
			logger.error("获取数据库名称失败", e);
			throw new DBMException(e);
		}
		if ("ORACLE".equals(dbName)) {// oracle
			createTable = new OracleCreateTable(jdbcPropertiesBean);
		} else if ("MYSQL".equals(dbName)) {// MYSQL
			createTable = new MysqlCreateTable(jdbcPropertiesBean);
		} else {// 其他类型的数据库
			// Callers must check for null before use.
			createTable = null;
		}
		return createTable;
	}
}
