/*
 * Chooses the format constants for the database that the bean points to. Each call asks
 * DBNameHelper for the product name, upper-cases it, and builds a new DBFormatForOracle or
 * DBFormatForMySql, storing it in the static field before returning it. Any other name builds
 * DBFormatForNull, whose constructor throws, so the call ends in a DBFormatException.
 */
package com.garvanix.DBFormat;

import com.garvanix.commons.DBNameHelper;
import com.garvanix.exception.DBException;
import com.garvanix.exception.DBFormatException;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

import org.apache.log4j.Logger;

/**
 * 类型: 数据库格式化工厂
 * 说明: 数据库格式化工厂,通过此类获取各数据库对应的常量
 */
public class AbsDBFormatContantsFactory extends IDBFormat {
	private static Logger logger = Logger.getLogger(AbsDBFormatContantsFactory.class.getName());
	private static IDBFormat instance;
	
	private AbsDBFormatContantsFactory() {
		
	}
	
	/**
	 * 方法：类的单态入口
	 * @param jdbcPropertiesBean
	 * @return IDBFormat
	 * @throws DBFormatException
	 */
	public static synchronized IDBFormat getInstance(JdbcPropertiesBean jdbcPropertiesBean) throws DBFormatException {
		try {
			// The lookup opens a connection on every call, and upper-casing lets a product name
			// such as "Oracle" or "MySQL" match the constants.
			String dbName = DBNameHelper.getInstance().getDbName(jdbcPropertiesBean).toUpperCase();//根据数据库不同，返回其支持的数据库种类分析
			if (DBNAME_ORACLE.toUpperCase().equals(dbName)) {//如果 为ORACLE 创建DBFormatForOracle对象
				instance = new DBFormatForOracle();
			} else if (DBNAME_MYSQL.toUpperCase().equals(dbName)) {//如果 为mysql 创建DBFormatForMySql对象
				instance = new DBFormatForMySql();
			} else {//如果 为其他数据库 创建DBFormatForNull对象
				instance = new DBFormatForNull();
			}
		} catch (DBException e) {
			logger.error("获取数据库名称错误");
			throw new DBFormatException("获取数据库名称错误\n" + e);
		}
		return instance;
	}
}
