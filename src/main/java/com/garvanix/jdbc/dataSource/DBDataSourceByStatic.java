/*
 * Holds the single default connection pool, built from the configuration that
 * JdbcPropertiesManager supplies. The instance is created when the class loads, and its
 * constructor tries to build the pool at once. If that fails, the error is only logged and the
 * pool is built on a later getDataSource call instead. DBConnection uses this pool for calls
 * without a configuration or with one matching the default.
 */
package com.garvanix.jdbc.dataSource;

import com.garvanix.exception.DBException;
import com.garvanix.exception.PropertiesException;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;
import com.garvanix.properties.jdbc.JdbcPropertiesManager;

import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSource;
import org.apache.log4j.Logger;

class DBDataSourceByStatic {
	private Logger logger = Logger.getLogger(DBDataSourceByStatic.class.getName());
	/**
	 * Null until a pool has been built; once set, the same pool is returned on every later call.
	 */
	private DataSource dataSource;
	// 静态成员对象
	private static DBDataSourceByStatic instance;
	
	static{
		// Creating the instance when the class loads means getInstance needs no locking.
		instance = new DBDataSourceByStatic();
	}
	// 构造函数
	private DBDataSourceByStatic() {
		try {
			logger.info("************初始化默认数据库配置***********************");
			// 初始化默认数据源
			getDataSource();
			logger.info("************初始化默认数据库配置完成***********************");
		} catch (DBException e) {
			// Only logged, so class loading does not fail; dataSource stays null and the next
			// getDataSource call tries again.
			logger.error("初始化默认数据库配置失败", e);
		}
	}

	/**
	 * 取得对象
	 * 
	 * @return
	 */
	public static DBDataSourceByStatic getInstance() {
		return instance;
	}

	public synchronized DataSource getDataSource() throws DBException {
		// Lazy; synchronized so that concurrent first callers share one pool.
		if (this.dataSource == null) {
			BasicDataSource basicDataSource = new BasicDataSource();
			try {
				JdbcPropertiesBean jdbcPropertiesBean = JdbcPropertiesManager.getInstance().getJdbcPropertiesBean();
				logger.info("***********加载默认数据库配置信息***********************");
				logger.info("JdbcDriver   =" + jdbcPropertiesBean.getJdbcDriver());
				logger.info("JdbcUrl      =" + jdbcPropertiesBean.getJdbcUrl());
				logger.info("JdbcUserName =" + jdbcPropertiesBean.getJdbcUserName());
				logger.info("JdbcPassword =******");
				logger.info("JdbcMaxactive=" + jdbcPropertiesBean.getJdbcMaxactive());
				logger.info("JdbcMaxidle  =" + jdbcPropertiesBean.getJdbcMaxidle());
				logger.info("JdbcMaxwait  =" + jdbcPropertiesBean.getJdbcMaxwait());
				logger.info("***********加载默认数据库配置信息完成***********************");
				// 静态创建共用数据源
				basicDataSource.setDriverClassName(jdbcPropertiesBean.getJdbcDriver());
				basicDataSource.setUrl(jdbcPropertiesBean.getJdbcUrl());
				basicDataSource.setUsername(jdbcPropertiesBean.getJdbcUserName());
				basicDataSource.setPassword(jdbcPropertiesBean.getJdbcPassword());
				basicDataSource.setMaxActive(jdbcPropertiesBean.getJdbcMaxactive());
				basicDataSource.setMaxIdle(jdbcPropertiesBean.getJdbcMaxidle());
				basicDataSource.setMaxWait(jdbcPropertiesBean.getJdbcMaxwait());
				this.dataSource = basicDataSource;
			} catch (PropertiesException e) {
				logger.error("获取连接池失败\n" + e);
				throw new DBException("获取连接池失败\n" + e);
			}
		}

		return this.dataSource;
	}

}
