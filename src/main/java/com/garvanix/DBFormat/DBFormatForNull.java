/*
 * Fallback for unsupported databases: constructing it logs and throws a DBFormatException that
 * names the supported list, so no instance is ever returned.
 */
package com.garvanix.DBFormat;

import com.garvanix.exception.DBFormatException;

import org.apache.log4j.Logger;

/**
 * 类型: 数据库格式类
 * 说明: 非特定支持的数据库格式类。数据库格式转换中某些常量(日期格式等等)与特定的数据库相关,
 * 此处在无法获取到某一数据库的格式类时,则使用该类,该类只进行一个抛出异常的动作
 */
class DBFormatForNull extends IDBFormat{
	private Logger logger = Logger.getLogger(DBFormatForNull.class.getName());
	
	/**
	 * 构造函数：当无法获取到某一数据库的格式类时,则使用该类,该类只进行一个抛出异常的动作
	 * @throws DBFormatException
	 */
	DBFormatForNull() throws DBFormatException {
		logger.error("数据库只支持" + DBNAMES);
		throw new DBFormatException("数据库只支持" + DBNAMES);
	}
}
