/*
 * Picks the view implementation for a connection's database type, using one instance created when
 * the class loads. It reads the database name from the connection properties and upper-cases it.
 * ORACLE maps to OracleView, MYSQL to MySqlView, and any other name to null; lookup failures are
 * logged and rethrown as DBMException.
 */
package com.garvanix.dbm.core.view;

import com.garvanix.commons.DBNameHelper;
import com.garvanix.exception.DBException;
import com.garvanix.exception.DBMException;
import com.garvanix.jdbc.sql.IDBSqlContants;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

import org.apache.log4j.Logger;

/**
 * ViewFactory,视图工厂.
 * 根据连接信息的配置返回不同的视图操作实现类
 * */
public class ViewFactory implements IDBSqlContants {
	private Logger logger=Logger.getLogger(ViewFactory.class.getName());
	private static ViewFactory instance = new ViewFactory();

	private ViewFactory() {
	}

	public static ViewFactory getInstance() {
		return instance;
	}

	/**
	 * This field is shared across calls, so the method is synchronized to stop a concurrent call
	 * from overwriting it before it is returned.
	 */
	private AbsViewMould absViewMould;

	public synchronized AbsViewMould createViewMould(
			JdbcPropertiesBean jdbcPropertiesBean)
			throws DBMException {
		try {
			String dbType = DBNameHelper.getInstance().getDbName(
					jdbcPropertiesBean).toUpperCase();
			if ("ORACLE".equals(dbType)) {
				absViewMould = new OracleView();
			} else if ("MYSQL".equals(dbType)) {
				absViewMould = new MySqlView();
			} else {
				// Callers get null for any database other than Oracle or MySQL.
				absViewMould = null;
			}
		} catch (DBException e) {
			logger.error(e);
			throw new DBMException(e);
		}
		return absViewMould;
	}
}
