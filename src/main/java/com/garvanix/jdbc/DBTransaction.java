/*
 * Collects SQL strings and runs them as one JDBC batch in a single transaction. Callers get an
 * instance, queue statements with addBatch, then call commit. commit opens a connection from
 * DBConnection, turns off auto-commit, executes the batch and commits. On any failure it calls
 * rollback, which rolls back and rethrows. Either way the queue is cleared and the statement and
 * connection are closed, so the same instance can queue and commit again.
 */
package com.garvanix.jdbc;

import com.garvanix.exception.DBException;
import com.garvanix.jdbc.dataSource.DBConnection;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;

/** 
 * @Name: DBTransaction.java
 * 
 * @Description: 事物处理类
 * 
 * @编程文档线路：定义事务变量；创建事物；向事物中堆积sql语句;之后提交事物或者回滚事物
 * 
 * */
public class DBTransaction {

	private Logger logger = Logger.getLogger(DBTransaction.class.getName());
	
	private Connection conn;//数据库连接对象
	
	private Statement state;//sql执行对象
	
	private JdbcPropertiesBean jdbcPropertiesBean;
	
	private Vector sqlContainer = new Vector();
	
	/**
	 * Each getInstance call overwrites this with a new object, so queued SQL belongs only to the
	 * instance it was added to.
	 */
	private static DBTransaction instance;//最近创建的事务实例
	
	/**
	 * 私有构造器
	 */
	private DBTransaction(JdbcPropertiesBean jdbcPropertiesBean){
		this.jdbcPropertiesBean = jdbcPropertiesBean;
		logger.info("[ DBTransaction() ] 创建一个新事物..."+"成功！");
	}
	
	/**
	 * 创建一个事物
	 */
	public static synchronized DBTransaction getInstance(JdbcPropertiesBean jdbcPropertiesBean){
		instance = new DBTransaction(jdbcPropertiesBean);
		return instance;
	}

	/**
	 * 创建一个事物
	 */
	public static synchronized DBTransaction getInstance(){
		instance = new DBTransaction(null);
		return instance;
	}	
	
	/**
	 * 提交事务
	 */
	public void commit() throws SQLException, DBException
	{
		// An empty queue returns here, before any connection is opened.
		if (sqlContainer.size() < 1)
        {
            logger.warn("[ commit()  ] : sql池中可执行的sql条数为零！\n");
            return;
        }
		logger.info("[ commit() ] 开始提交事务...！");
		try{
			conn = DBConnection.getInstance().getConnection(jdbcPropertiesBean);
		}catch(DBException e){
			logger.error("获取数据库连接失败\n"+e);
			throw new DBException("获取数据库连接失败\n"+e);
		}
				
		if(conn == null){
			logger.error("[ commit() ] 系统获取数据源失败！");
			throw new SQLException("[ commit() ] 系统获取数据源失败！");
		}
		try{
		//关闭自动提交
		conn.setAutoCommit(false);
		logger.info("[ commit() ] 获取数据源..."+"成功！");
		
		//批量执行sql开始
		state = conn.createStatement();
		for(int i = 0; i < sqlContainer.size(); i++)
        {
			String sql = (String)sqlContainer.get(i);
			// Null or blank entries count toward the emptiness check above but are left out of the
			// batch.
			if (sql == null || "".equals(sql.trim()))
                continue;
			
			logger.info("[ commit() ] ...正在批量执行 sql=["+sql+"]");//log
			state.addBatch(sql);
        }
			//批量执行sql结束
			state.executeBatch();
			//提交事务
			conn.commit();
			logger.info("[ commit() ] 提交事务..."+"成功！");//log
		}catch(Exception e){
			logger.error("[ commit() ] 提交事务..."+"失败！"+e);
			//回滚事务
			rollback(e);		
		}finally{
			// This runs after rollback has logged the queued SQL, because the catch block
			// completes first; clearing earlier would leave rollback nothing to list.
			sqlContainer.clear();//批量执行完清空sql暂存池
			//数据源关闭连接
			close();		
		}
	}
	
	/**
	 * 回滚commit事物
	 */
	public void rollback(Exception exception) throws SQLException {
		boolean success = false;
		try{
			logger.error("事务回滚...开始！");//log
			for(int i = 0; i < sqlContainer.size(); i++)
	        {
				String sql = (String)sqlContainer.get(i);
				if (sql == null || "".equals(sql.trim()))
	                continue;
				logger.error("[ rollback() ] ...正在回滚 sql=["+sql+"]");//log
	        }
			//回滚事务
			if(conn != null)
				conn.rollback();
			success = true;
			// This is thrown on purpose after a successful rollback so that control reaches the
			// catch, which rethrows the original exception wrapped. rollback therefore always ends
			// by throwing, and commit passes that exception to its caller.
			throw new SQLException();
		}catch(SQLException e){
			if(success){
				logger.error("事务回滚...成功！"+exception);//log
				throw new SQLException(exception);
			}
			else
			{
				logger.error("事务回滚失败！\n"+e);//log
				throw new SQLException("事务回滚失败！\n"+e);
			}
		}finally{
		    //数据源关闭连接
			close();
		}
	}
	
	/**
	 * 关闭commit事物
	 */
	private void close() throws SQLException {
		// Fields are set to null after closing, so the second call, from commit's finally after
		// rollback's finally, finds nothing left to close.
		try{
			if(state != null){
				state.close();
				state = null;
			}
			if(conn != null && !conn.isClosed()){
				conn.close();
				conn = null;
				logger.info("数据源关闭连接..."+"成功");//log
			}
		}catch(SQLException e){
			logger.error("事务关闭失败！\n"+e);//log
			throw new SQLException("事务关闭失败！\n"+e);
		}catch(Exception e){
			logger.error("事务关闭失败！\n"+e);//log
			throw new SQLException("事务关闭失败！\n"+e);
		}
	}

	
	/**
	 * 堆积sql到对象DBTransaction中
	 * @throws SQLException 
	 */
	public void addBatch(String sql) throws SQLException{
		sqlContainer.add(sql);
	}
	
	/**
	 * 堆积数组中sql到对象DBTransaction中
	 * @throws SQLException 
	 */
	public void addBatch(String[] sqls) throws SQLException{
		if (sqls == null || sqls.length <= 0){
			return;
		}
		for(int i = 0; i < sqls.length; i++){
			addBatch(sqls[i]);
		}
	}
	
	/**
	 * 堆积集合中sql到对象DBTransaction中
	 * @throws SQLException 
	 */
	public void addBatch(List sqls) throws SQLException{
		if (sqls == null || sqls.size() < 1){
			logger.warn(" [ addBatch(List) ] 传入的参数为空！");
			return ;
		}
		// An element that is not a String makes toArray throw ArrayStoreException before anything
		// is queued.
		String []_sqls = (String[])sqls.toArray(new String[sqls.size()]);
		addBatch(_sqls);
	}

}
