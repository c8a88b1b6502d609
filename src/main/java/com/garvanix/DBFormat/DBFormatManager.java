/*
 * Turns a column name into a database-specific SQL expression. Each method gets the format object
 * from AbsDBFormatContantsFactory for the given connection properties and fills the column into
 * that object's pattern with MessageFormat. The chosen format is kept in idbFormat, which both
 * methods share.
 */
package com.garvanix.DBFormat;

import com.garvanix.exception.DBFormatException;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

import java.text.MessageFormat;

import org.apache.log4j.Logger;

/**
 * 说明: 数据库格式化管理器,外部调用此类来调用格式化的功能
 */
public class DBFormatManager {
	private Logger logger = Logger.getLogger(DBFormatManager.class.getName());
	private static DBFormatManager instance;
	private IDBFormat idbFormat = null;
	
	private DBFormatManager() {
		
	}
	
	/**
	 * Builds a new manager on every call and stores it in instance.
	 */
	public static synchronized DBFormatManager getInstance() {
		instance = new DBFormatManager();
		return instance;
	}
	
	/**
	 * 方法：根据数据库来转换特定的类型
	 * @param jdbcPropertiesBean
	 * @param column_name
	 * @return String
	 * @throws DBFormatException
	 */
	public String toCharByDate(JdbcPropertiesBean jdbcPropertiesBean, String column_name) throws DBFormatException {
		String dateTimeForDb = null;
		try {
			idbFormat = AbsDBFormatContantsFactory.getInstance(jdbcPropertiesBean);
			// Example for Oracle: the pattern to_char({0},''yyyy-MM-dd hh24:mi:ss'') with column
			// "c" gives to_char(c,'yyyy-MM-dd hh24:mi:ss'), because MessageFormat turns doubled
			// quotes into one. MySQL's pattern {0} gives "c" as is.
			dateTimeForDb = MessageFormat.format(idbFormat.dateFormat, column_name);
		} catch (DBFormatException e) {
			logger.error("根据数据库获取时间类型失败");
			throw new DBFormatException("根据数据库获取时间类型失败\n" + e);
		}
		return dateTimeForDb;
	}
	
	/**
	 * 方法：根据数据库来转换特定的类型
	 * @param jdbcPropertiesBean
	 * @param column_name
	 * @return String
	 * @throws DBFormatException
	 */
	public String toCharByCommon(JdbcPropertiesBean jdbcPropertiesBean, String column_name) throws DBFormatException {
		String charForDb = null;
		try {
			idbFormat = AbsDBFormatContantsFactory.getInstance(jdbcPropertiesBean);
			// Same path as toCharByDate but with charFormat, which gives to_char(c) on Oracle.
			charForDb = MessageFormat.format(idbFormat.charFormat, column_name);
		} catch (DBFormatException e) {
			logger.error("根据数据库获取时间类型失败");
			throw new DBFormatException("根据数据库获取时间类型失败\n" + e);
		}
		return charForDb;
	}
}
