package com.garvanix.page;

import com.garvanix.exception.DBException;
import com.garvanix.exception.PageException;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;
import com.garvanix.zapi.DBHelper;

import java.util.List;

/**
 * <b>类描述：</b></br>
 * 分页模型的基类，通过 List 或 jdbc 查询得出分页数据
 * </p>
 */
public abstract class AbsPageInfoMould implements IPageContants {
	
	// 页面数据模型
	protected PageInfo page = new PageInfo();

	// 数据库查询
	protected DBHelper jdbcHelper = new DBHelper();

	// 得到PageInfo
	public PageInfo getPageInfo() {
		// Returns the same object that init fills in, so callers see whatever the last init wrote.
		return page;
	}

	/**
	 * <b>方法名：</b> init(初始化)
	 * 
	 * @param nowPage
	 *            当前页
	 * @param pageSize
	 *            分页
	 * @param sql
	 *            查询sql
	 * @throws DBException
	 * @throws PageException
	 */
	public void init(int nowPage, int pageSize, String sql) throws DBException,
			PageException {

	}

	/**
	 * 分页的jdbc
	 * 
	 * @param jdbcPropertiesBean
	 */
	public void setJdbcPropertiesBean(JdbcPropertiesBean jdbcPropertiesBean) {
		// Replaces the default helper, so the database subclasses must have this called before
		// init or they query through the no-argument helper.
		jdbcHelper = new DBHelper(jdbcPropertiesBean);
	}


	/**
	 * <b>方法名：</b> init(初始化)
	 * 
	 * @param nowPage
	 *            当前页
	 * @param pageSize
	 *            分页
	 * @param list
	 *            数据列表
	 * @throws DBException
	 * @throws PageException
	 */
	public void init(int nowPage, int pageSize, List list) throws DBException, PageException {

	}
}
