/*
 * Reads the database product name from JDBC metadata through a lazily created singleton. The bean
 * form opens its own connection from DBConnection and closes it afterwards. The Connection forms
 * use the caller's connection and close it unless isClose is false. SQL and connection failures
 * are logged and rethrown as DBException.
 */
package com.garvanix.commons;

import com.garvanix.exception.DBException;
import com.garvanix.jdbc.dataSource.DBConnection;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class DBNameHelper {
	private Logger logger = Logger.getLogger(DBNameHelper.class.getName());
	private static DBNameHelper instance;
	
	private DBNameHelper() {
		
	}
	
	public static synchronized DBNameHelper getInstance() {
		if (instance == null) {
			instance = new DBNameHelper();
		}
		return instance;
	}
	
	public String getDbName(JdbcPropertiesBean jdbcPropertiesBean) throws DBException {
		Connection con = null;
		String dbName = null;
		try {
			con = DBConnection.getInstance().getConnection(jdbcPropertiesBean);
			// This is the product name as the driver reports it, such as "Oracle" or "MySQL";
			// AbsDBFormatContantsFactory upper-cases it before comparing.
			dbName = con.getMetaData().getDatabaseProductName();
		} catch (DBException e) {
			logger.error("获取数据源失败\n" + e);
			throw new DBException("获取数据源失败\n" + e);
		} catch (SQLException e) {
			logger.error("获取数据源失败\n" + e);
			throw new DBException("获取数据源失败\n" + e);
		} finally {
			// A failure to close here throws a DBException that replaces any exception already
			// leaving the try block.
			try {
				if (con != null) {
					if (!con.isClosed()) {
						con.close();
					}
					con = null;
				}
			} catch (SQLException e) {
				logger.error("立即释放此 Connection 对象的数据库和 JDBC 资源。失败\n" + e);
				throw new DBException("立即释放此 Connection 对象的数据库和 JDBC 资源。失败\n" + e);
			}
		}
		return dbName;
	}
	
	public String getDbName(Connection con) throws DBException {
		// This form closes the passed connection, so a caller that still needs it must use the
		// two-argument form with false.
		return getDbName(con, true);
	}
	
	public String getDbName(Connection con, boolean isClose) throws DBException {
		String dbName = null;
		try {
			dbName = con.getMetaData().getDatabaseProductName();
		} catch (SQLException e) {
			logger.error("获取数据源失败\n" + e);
			throw new DBException("获取数据源失败\n" + e);
		} finally {
			if (isClose) {
				try {
					if (con != null) {
						if (!con.isClosed()) {
							con.close();
						}
						con = null;
					}
				} catch (SQLException e) {
					logger.error("立即释放此 Connection 对象的数据库和 JDBC 资源。失败\n" + e);
					throw new DBException("立即释放此 Connection 对象的数据库和 JDBC 资源。失败\n" + e);
				}
			}
		}
		return dbName;
	}
}
