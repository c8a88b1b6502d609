package com.garvanix.zapi;

import com.garvanix.exception.DBException;
import com.garvanix.exception.PageException;
import com.garvanix.page.PageInfo;
import com.garvanix.page.PageManager;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

import java.util.List;

/**
 * 分页工具类
 */
public class PageHelper {
	private PageManager pageManager = null;

	/**
	 * 初始化
	 * 
	 * @param nowPage
	 * @param pageSize
	 * @param sql
	 * @throws DBException
	 * @throws PageException
	 */
	public PageHelper(int nowPage, int pageSize, String sql)
			throws DBException, PageException {
		pageManager = PageManager.getInstance();
		// Passing null as the connection bean leaves the choice of database configuration to
		// PageManager.
		pageManager.init(null, nowPage, pageSize, sql);
	}

	/**
	 * 以指定的数据库连接配置初始化
	 * 
	 * @param jdbcPropertiesBean
	 * @param nowPage
	 * @param pageSize
	 * @param sql
	 * @throws DBException
	 * @throws PageException
	 */
	public PageHelper(JdbcPropertiesBean jdbcPropertiesBean, int nowPage,
			int pageSize, String sql) throws DBException, PageException {
		pageManager = PageManager.getInstance();
		pageManager.init(jdbcPropertiesBean, nowPage, pageSize, sql);
	}

	/**
	 * 对全部查询结果的一个分页的确定
	 * 
	 * @param nowPage
	 * @param pageSize
	 * @param full
	 * @throws DBException
	 * @throws PageException
	 */
	public PageHelper(int nowPage, int pageSize, List full)
			throws DBException, PageException {
		pageManager = PageManager.getInstance();
		// Pages an already loaded list instead of running a query, so no database access is made
		// here.
		pageManager.init(nowPage, pageSize, full);
	}

	/**
	 * 从分页管理类中获得分页信息
	 * 
	 * @return 页的信息，返回PageInfo
	 */
	public PageInfo getPageInfo() {
		// Reads the page that this helper's own manager computed.
		return pageManager.getPageInfo();
	}
}
