package com.garvanix.DBFormat;

/**
 * 类型: 数据库格式类
 * 说明: 存放各数据库所支持的类型转化,格式化的函数规范
 */
public abstract class IDBFormat {
	/**
	 * 属性说明:当前某一数据库格式化日期的格式
	 */
	String dateFormat = null;
	
	/**
	 * 属性说明:当前某一数据库格式化字段字符的格式
	 */
	String charFormat = null;
	
	/**
	 * 常量说明:当前所支持的数据库种类
	 */
	static String DBNAMES = "ORACLE_MYSQL";
	
	/**
	 * 常量说明:Oracle数据库名称
	 */
	static String DBNAME_ORACLE = "ORACLE";
	
	/**
	 * 常量说明:Mysql数据库名称
	 */
	static String DBNAME_MYSQL = "MYSQL";
}
