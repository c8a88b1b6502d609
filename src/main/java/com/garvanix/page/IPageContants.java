package com.garvanix.page;

/**
 * 
 * @ClassName: IPageContants 
 * @Description: 常量接口
 */
public interface IPageContants {
	// 第n页
	public final static int NOWPAGE = 1;

	// 每页多少
	public final static int PAGESIZE = 20;

	// mysql
	public final static String MYSQL = "MYSQL";

	// oracle
	public final static String ORACLE = "ORACLE";

	// sqlserver
	public final static String SQLSERVER = "MICROSOFT SQL SERVER";
	
	//databaseName
	public final static String DATABASENAMES = " MYSQL ORACLE SQLSERVER";
	
}
