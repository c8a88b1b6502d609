/*
 * Hands out JDBC connections from one of two pool sources: the shared default pool held by
 * DBDataSourceByStatic, or a per-configuration pool cached by DBDataSourceByDynamic. A caller gets
 * the singleton through getInstance, asks for a connection with or without a JdbcPropertiesBean,
 * and later passes that connection back to commit and close. A configuration whose string form
 * matches the default one is sent to the default pool, so equal settings share one pool. SQL and
 * setup failures are logged and rethrown as DBException.
 */
package com.garvanix.jdbc.dataSource;

import com.garvanix.commons.BeanHelper;
import com.garvanix.exception.DBException;
import com.garvanix.exception.PropertiesException;
import com.garvanix.exception.RefertException;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;
import com.garvanix.properties.jdbc.JdbcPropertiesManager;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.apache.log4j.Logger;

public class DBConnection {
	private Logger logger = Logger.getLogger(DBConnection.class.getName());
	// 静态成员对象
	private static DBConnection instance;
	/**
	 * Overwritten on each call of getConnection(JdbcPropertiesBean) with the manager's current
	 * default configuration, and shared by all callers because the class is a singleton.
	 */
	private JdbcPropertiesBean jdbcPropertiesBean;

	// 构造函数
	private DBConnection() {
	}

	/**
	 * 取得对象
	 * 
	 * @return
	 */
	public static synchronized DBConnection getInstance() {
		// Synchronized, so two threads arriving together share one instance.
		if (instance == null) {
			instance = new DBConnection();
		}
		return instance;
	}

	/**
	 * 获取数据库连接（使用默认数据库配置）
	 * 
	 * @return
	 */
	public Connection getConnection() throws DBException {
		// A second attempt is made only when the pool returns null; an SQLException from either
		// attempt goes straight to the catch below.
		try {
			// 获取数据源
			DataSource dataSource = DBDataSourceByStatic.getInstance().getDataSource();
			// 获取数据库连接
			Connection connection = dataSource.getConnection();

			// 判断数据库连接是否获取成功
			if (connection == null) {
				// 若第一次获取连接为空，则第2次获取连接
				connection = dataSource.getConnection();
			}
			// 最多两次还为空，则取连接失败
			if (connection == null) {
				logger.error("获取数据库连接失败");
				throw new DBException("获取数据库连接失败");
			}
			return connection;
		} catch (SQLException e) {
			logger.error("获取数据库连接失败\n" + e);
			throw new DBException("获取数据库连接失败\n" + e);
		} catch (DBException e) {
			logger.error("获取连接池失败\n" + e);
			throw new DBException("获取连接池失败\n" + e);
		}
	}

	/**
	 * 获取数据库连接（使用动态数据库配置）
	 * 
	 * @param jdbcPropertiesBean
	 * @return
	 */
	public Connection getConnection(JdbcPropertiesBean jdbcPropertiesBean) throws DBException {
		// A null configuration means the default pool.
		if (jdbcPropertiesBean == null) {
			return getConnection();
		}
		// The default bean has its jdbcProperties set to null before the comparison, so that field
		// plays no part in it; a caller's bean equal to the default on every other field reuses
		// the default pool.
		try {
			// 获取当前默认数据库配置信息
			this.jdbcPropertiesBean = JdbcPropertiesManager.getInstance().getJdbcPropertiesBean();
			// 置空采集参数
			this.jdbcPropertiesBean.setJdbcProperties(null);
			// 判断当前配置信息是否与指定信息相同
			if (BeanHelper.toString(jdbcPropertiesBean).equals(BeanHelper.toString(this.jdbcPropertiesBean))) {
				return getConnection();
			}
			// 获取数据源
			DataSource dataSource = DBDataSourceByDynamic.getInstance().getDataSource(jdbcPropertiesBean);
			// 获取数据库连接
			Connection connection = dataSource.getConnection();
			// 判断数据库连接是否获取成功
			if (connection == null) {
				// 若第一次获取连接为空，则第2次获取连接
				connection = dataSource.getConnection();
			}
			// 最多两次还为空，则取连接失败
			if (connection == null) {
				logger.error("获取数据库连接失败");
				throw new DBException("获取数据库连接失败");
			}
			return connection;
		} catch (SQLException e) {
			logger.error("获取数据库连接失败\n" + e);
			throw new DBException("获取数据库连接失败\n" + e);
		} catch (DBException e) {
			logger.error("获取连接池失败\n" + e);
			throw new DBException("获取连接池失败\n" + e);
		} catch (RefertException e) {
			logger.error("获取数据库连接失败\n" + e);
			throw new DBException("获取数据库连接失败\n" + e);
		} catch (PropertiesException e) {
			logger.error("获取数据库连接失败\n" + e);
			throw new DBException("获取数据库连接失败\n" + e);
		}
	}

	/**
	 * 使用完数据库连接后，显示的进行释放处理
	 * 
	 * @param connection
	 * @throws DBException
	 */
	public void close(Connection connection) throws DBException {
		try {
			// A null or already closed connection is skipped without error.
			if (connection == null || connection.isClosed()) {
				return;
			}
			if (connection != null) {
				connection.close();
				connection = null;
			}
		} catch (SQLException e) {
			logger.error("数据库连接关闭失败\n" + e);
			throw new DBException("数据库连接关闭失败\n" + e);
		} finally {
			connection = null;
		}
	}

	/**
	 * 有些数据库操作是特殊的，不能自动提交，必须显示的进行提交。
	 * 
	 * @param connection
	 * @throws DBException
	 */
	public void commit(Connection connection) throws DBException {
		try {
			// Only needed when auto-commit is off on the connection; an SQLException is logged and
			// wrapped in a DBException.
			connection.commit();
		} catch (SQLException e) {
			logger.error("数据库连接提交数据失败\n" + e);
			throw new DBException("数据库连接提交数据失败\n" + e);
		}
	}

}
