/*
 * Runs view operations for one JDBC connection. Each getInstance call builds a new manager from
 * the given properties, or from the default ones when none are given, along with a DBHelper, the
 * database-specific SQL constants and the view implementation. The methods fill those SQL
 * constants with view names, run them through DBHelper, and turn the rows into name lists or
 * ColumnBean lists. Definition lookup is handed to the view implementation, and errors are logged
 * and rethrown as DBMException.
 */
package com.garvanix.dbm.core.view;

import com.garvanix.commons.BeanHelper;
import com.garvanix.commons.Validate;
import com.garvanix.dbm.ColumnBean;
import com.garvanix.dbm.commons.DBMUtil;
import com.garvanix.dbm.core.contants.AbsSqlContants;
import com.garvanix.dbm.core.contants.ISqlContants;
import com.garvanix.dbm.core.contants.SqlContantsFactory;
import com.garvanix.exception.DBException;
import com.garvanix.exception.DBMException;
import com.garvanix.exception.PropertiesException;
import com.garvanix.exception.RefertException;
import com.garvanix.jdbc.sql.IDBSqlContants;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;
import com.garvanix.properties.jdbc.JdbcPropertiesManager;
import com.garvanix.zapi.DBHelper;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * ViewManager实现如下接口:
 * 1.获取此用户下所有数据库视图名
 * 2.获取视图结构
 * 3.获取视图定义语句
 * 4.执行编辑的视图创建语句
 * 5.根据视图名删除视图
 * */
public class ViewManager implements ISqlContants, IDBSqlContants {
	private Logger logger=Logger.getLogger(ViewManager.class.getName());
	private static ViewManager instance;

	private ViewManager(JdbcPropertiesBean jdbcPropertiesBean)
			throws DBMException {
		try {
			// A null bean is replaced by the bean from JdbcPropertiesManager, so the helper,
			// constants and view implementation all use the same properties.
			jdbcPropertiesBean = (JdbcPropertiesBean) Validate
					.isNullToDefault(jdbcPropertiesBean, JdbcPropertiesManager
							.getInstance().getJdbcPropertiesBean());
			this.jdbcPropertiesBean = jdbcPropertiesBean;
			this.dbHelper = new DBHelper(jdbcPropertiesBean);
			this.absSqlContants = SqlContantsFactory.getInstance()
					.createSqlContants(jdbcPropertiesBean);
			// This is null when the factory does not recognise the database type.
			this.absViewMould = ViewFactory.getInstance().createViewMould(
					jdbcPropertiesBean);
		} catch (PropertiesException ex) {
			logger.error(ex);
			throw new DBMException(ex);
		}
	}

	public static synchronized ViewManager getInstance(
			JdbcPropertiesBean jdbcPropertiesBean) throws DBMException {
		// Each call replaces the static instance with a new manager, so the field always holds the
		// latest one and earlier callers keep their own.
		instance = new ViewManager(jdbcPropertiesBean);
		return instance;
	}

	private AbsSqlContants absSqlContants;
	private AbsViewMould absViewMould;
	private JdbcPropertiesBean jdbcPropertiesBean;
	private DBHelper dbHelper;

	private void init() throws DBException {
	}

	public List findAllViews() throws DBMException {
		try {
			init();
			String viewName = "";
			// Each row must have a VIEW_NAME entry; the names keep the order of the query result.
			List list = dbHelper.queryForList(absSqlContants.FIND_VIEWS_BY_USER);
			List viewNames = new LinkedList();
			for (int i = 0; i < list.size(); i++) {
				Map map = (Map) list.get(i);
				viewName = map.get("VIEW_NAME").toString();
				viewNames.add(viewName);
			}
			return viewNames;
		} catch (DBException ex) {
			logger.error(
					"查询当前连接下的视图集合失败\n" + ex);
			throw new DBMException(
					"查询当前连接下的视图集合失败\n", ex);
		}
	}

	/**
	 * 根据视图名查询其结构
	 * @param viewName
	 * @return
	 * @throws DBMException
	 */
	public List findViewStructureByViewName(String viewName)
			throws DBMException {
		try {
			init();
			ColumnBean columnBean = new ColumnBean();
			List list;
			viewName = DBMUtil.addQuotationByBeginValue(viewName);
			// The upper-cased view name is the first format argument and the connection's user
			// name is the second.
			list = dbHelper.queryForList(MessageFormat.format(
					absSqlContants.FIND_COLUMNS_STRUCTURE, viewName
							.toUpperCase(), this.jdbcPropertiesBean
							.getJdbcUserName()));
			List result = new ArrayList();
			for (int i = 0; i < list.size(); i++) {
				Map map = (Map) list.get(i);
				// A new ColumnBean is made for each row so list entries never share state;
				// BeanHelper copies the row map into it.
				columnBean = new ColumnBean();
				BeanHelper.refertForObjectByMap(map, columnBean);
				result.add(columnBean);
			}
			return result;
		} catch (DBException ex) {
			logger.error(
					"查询所有视图失败\n" + ex);
			throw new DBMException("查询所有视图失败\n", ex);
		} catch (RefertException ex) {
			logger.error(ex);
			throw new DBMException(ex);
		}
	}

	/**
	 * 查询视图定义
	 * @param viewName
	 * @return
	 * @throws DBMException
	 */
	public String findViewDefinition(String viewName) throws DBMException {
		try {
			init();
			// A DBMException from the implementation passes through unchanged; the DBException
			// catch only covers init.
			return absViewMould.findViewDefinition(dbHelper, absSqlContants,
					viewName);
		} catch (DBException ex) {
			logger.error(
					"查询视图定义失败\n" + ex);
			throw new DBMException("查询视图定义失败\n", ex);
		}
	}

	/**
	 * 执行编辑框中的创建视图语句
	 * @param viewName
	 * @param viewSql
	 * @throws DBMException
	 */
	public void executeByCreateSql(String viewName, String viewSql)
			throws DBMException {
		try {
			init();
			viewName = DBMUtil.addQuotationByBeginValue(viewName);
			// The upper-cased name fills the first argument and the SQL from the editor fills the
			// second; any exception, including a runtime one, is wrapped.
			dbHelper.execute(MessageFormat.format(absSqlContants.CREATE_VIEW,
					viewName.toUpperCase(), viewSql));
		} catch (Exception ex) {
			logger.error("创建视图失败", ex);
			throw new DBMException("创建视图失败", ex);
		}
	}

	/**
	 * 根据指定视图名删除
     * @param views
	 * @throws DBMException
	 */
	public void dropViewByViewName(List views) throws DBMException {
		try {
			init();
			List viewList = new ArrayList();
			for (int i = 0; i < views.size(); i++) {
				// One DROP statement is built per name, and then the whole list goes to DBHelper
				// in a single call.
				viewList.add(MessageFormat.format(absSqlContants.DROP_VIEW,
						DBMUtil.addQuotationByBeginValue(views.get(i)
								.toString())));
			}
			dbHelper.execute(viewList);
		} catch (SQLException e) {
			logger.error("删除视图失败", e);
			throw new DBMException("删除视图失败", e);
		} catch (DBException ex) {
			logger.error("删除视图失败", ex);
			throw new DBMException("删除视图失败", ex);
		}
	}
}
