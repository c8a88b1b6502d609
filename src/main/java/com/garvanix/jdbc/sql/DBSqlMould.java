/*
 * Holds the JDBC work shared by the SQL classes: reading a query into row maps or beans, closing
 * resources, batching statements through DBTransaction, and rewriting Oracle CLOB columns.
 * jdbcPropertiesBean must be set before any method runs. Each query first fetches the
 * database-specific reader from DBSqlFactory into a field and uses it to convert every column.
 * Each query and CLOB write opens its own connection and closes it in a finally block.
 */
package com.garvanix.jdbc.sql;

import com.garvanix.commons.BeanHelper;
import com.garvanix.exception.DBException;
import com.garvanix.jdbc.DBTransaction;
import com.garvanix.jdbc.dataSource.DBConnection;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

import java.io.IOException;
import java.io.Writer;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.sql.CLOB;

import org.apache.log4j.Logger;

class DBSqlMould implements IDBSqlContants{
	Logger logger = Logger.getLogger(DBSqlMould.class.getName());
	
	/**
	 * Replaced from DBSqlFactory at the start of each query, and null until the first query runs.
	 */
	private IDBSql IDBSql;
	
	JdbcPropertiesBean jdbcPropertiesBean;

	List query(String sql) throws DBException {
		IDBSql = DBSqlFactory.getInstance(this.jdbcPropertiesBean);
		logger.info("query：" + sql);
		Connection con = null;
		Statement st = null;
		ResultSet rs = null;
		try {
			List rsList = new ArrayList();
			con = DBConnection.getInstance().getConnection(this.jdbcPropertiesBean);
			st = con.createStatement();
			rs = st.executeQuery(sql);
			/* 得到列集 */
			ResultSetMetaData rsmd = rs.getMetaData();
			int columnCounts = rsmd.getColumnCount();
			while (rs.next()) {
				// Keys are column labels uppercased, so an alias total_amount is stored as
				// TOTAL_AMOUNT. A later column with the same label replaces the earlier one in the
				// map.
				Map map = new HashMap();
				for (int i = 1; i <= columnCounts; i++) {
					String columnName = toUpper(rsmd.getColumnLabel(i));
					// The reader decides the value. MySQL and SQL Server use getString, Oracle
					// expands LOBs and trims, and the fallback reader throws a DBException that
					// propagates uncaught from here.
					Object columnValue = IDBSql.getValueByResultSet(rs, rsmd, i);
					map.put(columnName, columnValue);
				}
				rsList.add(map);
			}
			return rsList;
		} catch (SQLException e) {
			logger.error("查询sql语句失败\n" + e);
			throw new DBException("查询sql语句失败\n" + e);
		} finally {
			this.close(rs, st, con);
		}
	}
	
	List query(String sql, Class c) throws DBException {
		logger.info("query：" + sql);
		/*根据不同的数据库取到IDBSql对象*/
		IDBSql = DBSqlFactory.getInstance(this.jdbcPropertiesBean);
		Connection con = null;
		Statement st = null;
		ResultSet rs = null;
		try {
			List rsList = new ArrayList();
			con = DBConnection.getInstance().getConnection(this.jdbcPropertiesBean);
			st = con.createStatement();
			rs = st.executeQuery(sql);
			ResultSetMetaData rsmd = rs.getMetaData();
			int columnCounts = rsmd.getColumnCount();
			while (rs.next()) {
				// Each row needs a new instance, so c must have an accessible no-argument
				// constructor.
				Object obj = c.newInstance();
				for (int i = 1; i <= columnCounts; i++) {
					String columnName = toUpper(rsmd.getColumnLabel(i));
					Object columnValue = IDBSql.getValueByResultSet(rs, rsmd, i);
					BeanHelper.setObject(columnName, columnValue, obj);
				}
				rsList.add(obj);
			}
			return rsList;
		} catch (SQLException e) {
			logger.error("查询sql语句失败\n" + e);
			throw new DBException("查询sql语句失败\n" + e);
		} catch (InstantiationException e) {
			logger.error("生成新对象" + c + "失败\n" + e);
			throw new DBException("生成新对象" + c + "失败\n" + e);
		} catch (IllegalAccessException e) {
			logger.error("生成新对象" + c + "失败\n" + e);
			throw new DBException("生成新对象" + c + "失败\n" + e);
		} catch (Exception e) {
			logger.error("生成新对象" + c + "失败\n" + e);
			throw new DBException("生成新对象" + c + "失败\n" + e);
		} finally {
			this.close(rs, st, con);
		}
	}
	
	/**
	 * Closes the result set, then the statement, then the connection, skipping any null argument.
	 * This lets finally blocks call it even when setup stopped early.
	 */
	void close(ResultSet rs, Statement st, Connection con) throws DBException {
		try {
			if (rs != null) {
				rs.close();
				rs = null;
			}
		} catch (SQLException e) {
			logger.error("立即释放此 ResultSet 对象的数据库和 JDBC 资源。失败\n" + e);
			throw new DBException("立即释放此 ResultSet 对象的数据库和 JDBC 资源。失败\n" + e);
		}
		try {
			if (st != null) {
				st.close();
				st = null;
			}
		} catch (SQLException e) {
			logger.error("立即释放此 Statement 对象的数据库和 JDBC 资源。失败\n" + e);
			throw new DBException("立即释放此 Statement 对象的数据库和 JDBC 资源。失败\n" + e);
		}
		try {
			if (con != null) {
				if (!con.isClosed()) {
					con.close();
				}
				con = null;
			}
		} catch (SQLException e) {
			logger.error("立即释放此 Connection 对象的数据库和 JDBC 资源。失败\n" + e);
			throw new DBException("立即释放此 Connection 对象的数据库和 JDBC 资源。失败\n"
					+ e);
		}
	}
	
	String toUpper(String text){
		if(text==null){
			return null;
		}
		return text.toUpperCase();
	}
	
	/**
	 * All statements in the list go into one batch on the DBTransaction for these properties, and
	 * one commit call follows.
	 */
	void setDBTransaction(List sqlList) throws SQLException, DBException{   
		DBTransaction dbt = DBTransaction.getInstance(this.jdbcPropertiesBean);
		dbt.addBatch(sqlList);
		dbt.commit();
	}
	
	public void excuteClob(ClobBean clobBean) throws DBException {
		Connection con = null;
		Statement myStatement = null;
		ResultSet clobResultSet = null;
		try {
			// FOR UPDATE locks the matching rows until the commit below. getWhereSql is appended
			// right after the table name, so it must supply its own leading space and WHERE
			// keyword.
			String sqlForClob = "select " + clobBean.getColumnName().toUpperCase() + " from "
					+ clobBean.getTableName() + clobBean.getWhereSql() + " for update";
			logger.info("clob执行查询：" + sqlForClob);
			logger.info("clob执行修改：" + clobBean.getTableName() + ":"
					+ clobBean.getColumnName() + "=" + clobBean.getValue());
			con = DBConnection.getInstance().getConnection(jdbcPropertiesBean);
			// Auto-commit is turned off so the locks taken by FOR UPDATE last while the CLOB is
			// rewritten.
			con.setAutoCommit(false);
			myStatement = con.createStatement();
			clobResultSet = myStatement.executeQuery(sqlForClob);
			// Every matching row gets the same value written into its CLOB.
			while (clobResultSet.next()) {
				CLOB myClob = (CLOB) clobResultSet
						.getClob(clobBean.getColumnName().toUpperCase());
				int bufferSize = myClob.getBufferSize();

				char[] charBuffer = new char[bufferSize];
				char[] chars = clobBean.getValue().toCharArray();
				int length = 0;
				int iBuffer = 0;

				// 先清空原有内容，较短的新值不会留下旧的尾部
				myClob.truncate(0);
				Writer writer = myClob.getCharacterOutputStream();

				/* 按缓冲区大小分段写入，只写出已填充的部分 */
				while (length < chars.length) {
					charBuffer[iBuffer] = chars[length];
					iBuffer++;
					// With bufferSize 4 and the value abcdefghij, the writes are abcd, efgh, then
					// ij once the last character is reached. An empty value skips the loop and
					// leaves the truncated CLOB empty.
					if (iBuffer == bufferSize || length == chars.length - 1) {
						writer.write(charBuffer, 0, iBuffer);
						iBuffer = 0;
					}
					length++;
				}
				writer.flush();
				writer.close();
			}
			con.commit();
		} catch (DBException e) {
			logger.error("获取数据库连接失败" + e);
			throw new DBException("获取数据库连接失败" + e);
		} catch (SQLException e) {
			logger.error("获取要操作的clob数据失败" + e);
			throw new DBException("获取要操作的clob数据失败" + e);
		} catch (IOException e) {
			logger.error("写入数据库clob类型数据失败" + e);
			throw new DBException("写入数据库clob类型数据失败" + e);
		} finally {
			this.close(clobResultSet, myStatement, con);
		}
	}

	public JdbcPropertiesBean getJdbcPropertiesBean() {
		return this.jdbcPropertiesBean;
	}
}
