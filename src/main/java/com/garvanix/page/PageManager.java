/*
 * Entry point for paging: it replaces a non-positive page number or size with the defaults, picks
 * a pager and runs it, then exposes the resulting PageInfo. On the SQL path it asks for the
 * database name, upper-cases it and lets PageInfoFactory choose a database-specific pager, which
 * gets the connection settings before init. The list path uses PageInfoByList. getPageInfo reads
 * whichever pager the last init stored, so init must run first.
 */
package com.garvanix.page;

import com.garvanix.commons.DBNameHelper;
import com.garvanix.commons.Validate;
import com.garvanix.exception.DBException;
import com.garvanix.exception.PageException;
import com.garvanix.page.database.PageInfoFactory;
import com.garvanix.page.list.PageInfoByList;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 
 * @ClassName: PageManager 
 * @Description: 分页初始化管理
 */
public class PageManager implements IPageContants {
	private Logger logger = Logger.getLogger(PageManager.class.getName());

	/**
	 * Holds the pager chosen by the most recent init. It stays null until then, so calling
	 * getPageInfo before any init fails.
	 */
	private AbsPageInfoMould instanceByPageInfoFactory;
	
	private static PageManager instance;
	
	private PageManager() {
		super();
	}
	
	/**
	 * Builds a new manager on every call and stores it in the static field, so each caller gets
	 * its own pager state.
	 */
	public static synchronized PageManager getInstance() {
		instance=new PageManager();
		return instance;
	}

	/**
	 * <b>方法名：</b> init(初始化)
	 * 
	 * @param jdbcPropertiesBean
	 *            数据库连接bean
	 * @param nowPage
	 *            当前页（默认值NOWPAGE）
	 * @param pageSize
	 *            分页（默认值PAGESIZE）
	 * @param sql
	 *            查询sql
	 * @throws PageException
	 */
	public void init(JdbcPropertiesBean jdbcPropertiesBean, int nowPage,
			int pageSize, String sql) throws PageException {
		try {
			// 数据库处理工厂
			DBNameHelper dbNameHelper = DBNameHelper.getInstance();
			// Upper-casing lets the factory's exact equals checks match the MYSQL, ORACLE and SQL
			// Server constants whatever case getDbName returns. Any other name ends in the
			// exception thrown by PageInfoByNull's constructor.
			String dbName = Validate.isNullToDefault(
					dbNameHelper.getDbName(jdbcPropertiesBean), "").toString();
			// 大写
			dbName = dbName.toUpperCase();

			logger.info(new StringBuilder("数据库：").append(dbName)
					.append("；").append("输入参数值：").append("第").append(nowPage)
					.append("页；").append("每页显示").append(pageSize).append("条")
					.toString());

			// 没有当前页，默认第一页
			Boolean bool = false;
			// Example: nowPage 0 and pageSize -5 become 1 and 20 and set bool, so the corrected
			// values are logged. bool has no other use.
			if (nowPage <= 0) {
				nowPage = NOWPAGE;
				bool = true;
			}
			// 没有显示
			if (pageSize <= 0) {
				pageSize = PAGESIZE;
				bool = true;
			}

			// 如有修改
			if (bool) {
				logger.info(new StringBuilder("数据库：").append(dbName)
						.append("；").append("执行默认值：").append("第").append(nowPage)
						.append("页，").append("每页显示").append(pageSize).append("条")
						.toString());
			}

			// 初始化
			instanceByPageInfoFactory = PageInfoFactory.getInstance(dbName);

			// 数据库
			instanceByPageInfoFactory.setJdbcPropertiesBean(jdbcPropertiesBean);

			// 初始化
			instanceByPageInfoFactory.init(nowPage, pageSize, sql);
		} catch (DBException e) {
			// Only DBException is wrapped here. A PageException from the factory or the pager,
			// such as an unsupported database, passes through unchanged.
			logger.error(new StringBuilder("在数据源获取数据库名称失败\n").append(e)
					.toString());
			throw new PageException(new StringBuilder("在数据源获取数据库名称失败\n")
					.append(e).toString());
		}
	}

	
	/**
	 * <b>方法名：</b> init(初始化)
	 * 
	 * @param nowPage
	 *            当前页（默认值NOWPAGE）
	 * @param pageSize
	 *            分页（默认值PAGESIZE）
	 * @param list
	 *            数据列表
	 * @throws PageException
	 */
	public void init(int nowPage,int pageSize,List list) throws PageException {
		try {
			logger.info(new StringBuilder("输入参数值：").append("第").append(nowPage)
					.append("页；").append("每页显示").append(pageSize).append("条")
					.toString());

			// 没有当前页，默认第一页
			Boolean bool = false;
			if (nowPage <= 0) {
				nowPage = NOWPAGE;
				bool = true;
			}
			// 没有显示
			if (pageSize <= 0) {
				pageSize = PAGESIZE;
				bool = true;
			}

			// 如有修改
			if (bool) {
				logger.info(new StringBuilder("执行默认值：").append("第").append(nowPage)
						.append("页，").append("每页显示").append(pageSize).append("条")
						.toString());
			}
			
			// The list pager needs no connection settings, so setJdbcPropertiesBean is not called
			// on this path.
			instanceByPageInfoFactory = new PageInfoByList();
			// 初始化
			instanceByPageInfoFactory.init(nowPage, pageSize, list);
		} catch (DBException e) {
			logger.error(new StringBuilder("在数据源获取数据库名称失败\n").append(e)
					.toString());
			throw new PageException(new StringBuilder("在数据源获取数据库名称失败\n")
					.append(e).toString());
		}
	}
	
	
	/**
	 * <b>方法名：</b> getPageInfo(获取数据模型)
	 * 
	 * @return PageInfo
	 */
	public PageInfo getPageInfo() {
		return instanceByPageInfoFactory.getPageInfo();
	}
}
