/*
 * Builds and caches one DBCP BasicDataSource per distinct database configuration, keyed by the
 * string BeanHelper produces for a JdbcPropertiesBean. DBConnection calls getDataSource for any
 * configuration that differs from the default. The first call for a key creates the pool, and
 * later calls with an equal bean reuse it. Pools are never removed from the cache.
 */
package com.garvanix.jdbc.dataSource;

import com.garvanix.commons.BeanHelper;
import com.garvanix.exception.DBException;
import com.garvanix.exception.RefertException;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSource;
import org.apache.log4j.Logger;

class DBDataSourceByDynamic {
	private Logger logger = Logger.getLogger(DBDataSourceByDynamic.class.getName());
	/**
	 * Maps a configuration's string form to its pool; only read and written inside the
	 * synchronized getDataSource.
	 */
	private Map dbDataSourceMap = new HashMap();
	private static DBDataSourceByDynamic instance;

	// 构造函数
	private DBDataSourceByDynamic() {
	}

	/**
	 * 取得对象
	 * 
	 * @return
	 */
	public static synchronized DBDataSourceByDynamic getInstance() {
		// Synchronized, so concurrent first calls share one instance and one cache.
		if (instance == null) {
			instance = new DBDataSourceByDynamic();
		}
		return instance;
	}

	/**
	 * 获取数据源
	 * 
	 * @return
	 */
	public synchronized DataSource getDataSource(JdbcPropertiesBean jdbcPropertiesBean) throws DBException {
		// Synchronized, so the lookup and the put below are atomic and one configuration gets one
		// pool.
		try {
			// 判断指定的数据源是否已存在
			DataSource dataSource = (DataSource) dbDataSourceMap.get(BeanHelper.toString(jdbcPropertiesBean));
			// Two distinct bean objects whose string forms are equal get the same pool.
			if (dataSource != null) {
				// 存在则直接返回存在数据源
				return dataSource;
			}
			logger.info("*********加载新的数据库配置***********************");
			logger.info("JdbcDriver   =" + jdbcPropertiesBean.getJdbcDriver());
			logger.info("JdbcUrl      =" + jdbcPropertiesBean.getJdbcUrl());
			logger.info("JdbcUserName =" + jdbcPropertiesBean.getJdbcUserName());
			// The password is set on the pool but kept out of the log.
			logger.info("JdbcPassword =******");
			logger.info("JdbcMaxactive=" + jdbcPropertiesBean.getJdbcMaxactive());
			logger.info("JdbcMaxidle  =" + jdbcPropertiesBean.getJdbcMaxidle());
			logger.info("JdbcMaxwait  =" + jdbcPropertiesBean.getJdbcMaxwait());
			// 动态创建数据源
			BasicDataSource basicDataSource = new BasicDataSource();
			basicDataSource.setDriverClassName(jdbcPropertiesBean.getJdbcDriver());
			basicDataSource.setUrl(jdbcPropertiesBean.getJdbcUrl());
			basicDataSource.setUsername(jdbcPropertiesBean.getJdbcUserName());
			basicDataSource.setPassword(jdbcPropertiesBean.getJdbcPassword());
			basicDataSource.setMaxActive(jdbcPropertiesBean.getJdbcMaxactive());
			basicDataSource.setMaxIdle(jdbcPropertiesBean.getJdbcMaxidle());
			basicDataSource.setMaxWait(jdbcPropertiesBean.getJdbcMaxwait());
			dataSource = basicDataSource;
			// 缓存动态创建的新数据源
			dbDataSourceMap.put(BeanHelper.toString(jdbcPropertiesBean), dataSource);
			logger.info("*********新的数据库配置加载完成************************");
			return dataSource;
		} catch (RefertException e) {
			logger.error("读取配置文件信息失败");
			throw new DBException("读取配置文件信息失败");
		}
	}

}
