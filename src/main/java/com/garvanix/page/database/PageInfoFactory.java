/*
 * Maps an exact, case-sensitive database name to a new pager of the matching kind. A null or
 * unknown name goes to PageInfoByNull, whose constructor throws PageException. Each call
 * overwrites the static field and returns a fresh object.
 */
package com.garvanix.page.database;

import com.garvanix.exception.PageException;
import com.garvanix.page.AbsPageInfoMould;
import com.garvanix.page.IPageContants;

/**
 * <b>类描述：</b></br>
 * 根据数据库名称实例化相对应的PageInfoByMySql,PageInfoByOracle,PageInfoBySqlServer;
 * </p>
 */
public abstract class PageInfoFactory implements IPageContants {
	// 实例
	private static AbsPageInfoMould instance;
	
	/**
	 * <b>方法名：</b> getInstance(数据库处理工厂)
	 * 
	 * @param dbName
	 *            数据库名称
	 */
	public static synchronized AbsPageInfoMould getInstance(String dbName) throws PageException {
		// mysql
		if (MYSQL.equals(dbName)) {
			instance = new PageInfoByMySql();
		}
		// oracle
		else if (ORACLE.equals(dbName)) {
			instance = new PageInfoByOracle();
		}
		// sqlserver
		else if (SQLSERVER.equals(dbName)) {
			instance = new PageInfoBySqlServer();
		}
		// 其他
		else {
			instance = new PageInfoByNull();
		}
		return instance;
	}
}
