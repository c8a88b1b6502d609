/*
 * Singleton that picks the add-column implementation from the database product name reported by
 * DBNameHelper, upper-cased. Oracle and MySQL get their own subclasses; SQL Server and every other
 * name get null, so callers must check the result.
 */
package com.garvanix.dbm.core.column.create;

import com.garvanix.commons.DBNameHelper;
import com.garvanix.exception.DBException;
import com.garvanix.exception.DBMException;
import com.garvanix.jdbc.sql.IDBSqlContants;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

import org.apache.log4j.Logger;

public class CreateColumnFactory implements IDBSqlContants {
	private Logger logger = Logger.getLogger(CreateColumnFactory.class
			.getName());

	private static CreateColumnFactory instance = new CreateColumnFactory();

	private CreateColumnFactory() {

	}

	public static CreateColumnFactory getInstance() {
		return instance;
	}

	/**
	 * This field is shared across calls and overwritten on each one; the synchronized method keeps
	 * the assignment and the return together.
	 */
	private CreateColumn createColumn = null;

	/**
	 * 根据数据库的类型进行不同的操作
	 * 
	 * @param jdbcPropertiesBean
	 * @return
	 * @throws DBMException
	 */
	public synchronized CreateColumn createUpdateColumn(JdbcPropertiesBean jdbcPropertiesBean)
			throws DBMException {
		String dbName = null;
		try {
			// Upper-casing makes names such as "MySql" match the comparisons below.
			dbName = DBNameHelper.getInstance().getDbName(jdbcPropertiesBean)
					.toUpperCase();
		} catch (DBException e) {
			logger.error("获取数据库名称失败", e);
			// A failure to read the name ends the call with DBMException before any implementation
			// is chosen.
			throw new DBMException(e);
		}
		if ("ORACLE".equals(dbName)) {// oracle
			createColumn = new OracleCreateColumn(jdbcPropertiesBean);
		} else if ("MYSQL".equals(dbName)) {// MYSQL
			createColumn = new MysqlCreateColumn(jdbcPropertiesBean);
		} else if ("MICROSOFT SQL SERVER".equals(dbName)) {// SQL SERVER
			createColumn = null;
		} else {// 其他类型的数据库
			createColumn = null;
		}
		return createColumn;
	}
}
