/*
 * Singleton that looks up the database name for the connection settings and returns the column
 * types for Oracle or MySQL, or an empty list for other databases.
 */
package com.garvanix.dbm.core.table.fieldTypes;

import com.garvanix.commons.DBNameHelper;
import com.garvanix.exception.DBException;
import com.garvanix.exception.DBMException;
import com.garvanix.jdbc.sql.IDBSqlContants;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

import org.apache.log4j.Logger;

/**
 * 根据数据库类型获取可用字段类型的工厂<br>
 * 类型写法与ColumnBean.data_type一致，"()"处由字段长度填充
 */
public class FieldTypesFactory implements IDBSqlContants {
	private Logger logger = Logger.getLogger(FieldTypesFactory.class.getName());

	private static final String[] ORACLE_TYPES = { "VARCHAR2()", "CHAR()",
			"NUMBER()", "DATE", "CLOB" };

	private static final String[] MYSQL_TYPES = { "VARCHAR()", "CHAR()",
			"INT()", "DECIMAL()", "DATE", "DATETIME", "TEXT" };

	private static FieldTypesFactory instance = new FieldTypesFactory();

	private FieldTypesFactory() {

	}

	public static FieldTypesFactory getInstance() {
		return instance;
	}

	/**
	 * 根据数据库的类型返回字段类型
	 * 
	 * @param jdbcPropertiesBean
	 * @return
	 * @throws DBMException
	 */
	public FieldTypes createFieldType(JdbcPropertiesBean jdbcPropertiesBean)
			throws DBMException {
		String dbName = null;
		try {
			// Uppercased so that the match ignores case.
			dbName = DBNameHelper.getInstance().getDbName(jdbcPropertiesBean)
					.toUpperCase();
		} catch (DBException e) {
			logger.error("获取数据库名称失败", e);
			throw new DBMException(e);
		}
		if ("ORACLE".equals(dbName)) {// oracle
			// Each call builds a new FieldTypes that copies the array, so a caller editing its
			// list changes neither the shared constant nor other callers' lists.
			return new FieldTypes(ORACLE_TYPES);
		} else if ("MYSQL".equals(dbName)) {// MYSQL
			return new FieldTypes(MYSQL_TYPES);
		} else {// 其他类型的数据库
			// Unlike CreateTableFactory, unknown databases get an empty list rather than null.
			return new FieldTypes(new String[0]);
		}
	}
}
