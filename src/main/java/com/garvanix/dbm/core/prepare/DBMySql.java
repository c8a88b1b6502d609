/*
 * Creates three views in the MySQL schema named by the JDBC URL, reading information_schema to
 * list that schema's tables, columns and views under uppercase column names. createViews builds a
 * DBHelper from the settings the factory set, then runs the column, table and view steps in that
 * order. Each step sends a DROP VIEW IF EXISTS followed by a CREATE VIEW as one batch, so running
 * it again replaces the views. Any SQL or helper failure is logged and rethrown as DBMException.
 */
package com.garvanix.dbm.core.prepare;

import com.garvanix.exception.DBException;
import com.garvanix.exception.DBMException;
import com.garvanix.zapi.DBHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * MySQL数据库的视图设置
 */
class DBMySql extends AbsDBPrepareMould{
	private Logger logger = Logger.getLogger(DBMySql.class.getName());
	private DBHelper dbHelper;
	public DBMySql() {}
	
	/**
	 * 创建高效查询表信息的视图
	 * @throws DBMException 
	 */
	private void createTablesInfoView() throws DBMException{
		try{
			String dropView = "DROP VIEW IF EXISTS user_tab_comments ";
			StringBuffer createView = new StringBuffer();	
			createView.append( "create VIEW "+getUrlName()+".user_tab_comments "  );
			createView.append("AS (" );
			createView.append("SELECT  information_schema.tables.TABLE_NAME AS TABLE_NAME, ");
			// Maps 'BASE TABLE' to 'TABLE'; other types such as 'VIEW' pass through unchanged.
			createView.append( "IF(information_schema.tables.TABLE_TYPE='BASE TABLE','TABLE',TABLE_TYPE) AS TABLE_TYPE, " );
			// Strips the literal text 'InnoDB free: 8192 kB' from table comments and leaves the
			// rest of each comment as it is.
			createView.append( "  REPLACE(information_schema.tables.TABLE_COMMENT,'InnoDB free: 8192 kB','') AS COMMENTS ");
			createView.append( "FROM information_schema.tables " );
			createView.append( " WHERE information_schema.tables.TABLE_SCHEMA = '"+getUrlName()+"'); ");
			List sqlList = new ArrayList();
			sqlList.add(dropView);
			sqlList.add(createView.toString());
			dbHelper.execute(sqlList);
		} catch (SQLException e) {
			logger.error(e);
			throw new DBMException(e);
		} catch (DBException e) {
			logger.error(e);
			throw new DBMException(e);
		}
	}
	
	private String getUrlName()throws DBMException{
		if(jdbcPropertiesBean==null){
			throw new DBMException("数据库连接配置为空");
		}
		String url = jdbcPropertiesBean.getJdbcUrl();
		// 连接串没有参数时，库名一直到末尾
		int end = url.lastIndexOf("?");
		if(end < 0){
			end = url.length();
		}
		// 库名在主机和端口之后的第一个"/"之后，任何端口都适用
		return url.substring(url.indexOf("/", url.indexOf("//")+2)+1,end);
	}
	
	/**
	 * 创建用于存放表字段信息的视图
	 * @throws DBMException 
	 */
	@SuppressWarnings({"rawtypes" })
	private void createColumnsInfoView() throws DBMException{
		try{
			String dropView = "DROP VIEW IF EXISTS USER_TAB_COLUMNS";
			StringBuffer createView = new StringBuffer();
			createView.append(" CREATE ");
			createView.append( " VIEW "+getUrlName()+".USER_TAB_COLUMNS ");
			createView.append(" AS ");
			createView.append(" (SELECT ");
			createView.append(" table_name  AS TABLE_NAME, ");
			createView.append(" column_name  AS COLUMN_NAME, ");
			createView.append(" COLUMN_KEY  AS CONSTRAINT_NAME, ");
			createView.append(" data_type AS DATA_TYPE, ");
			// CHARACTER_OCTET_LENGTH is a byte length, and information_schema leaves it null for
			// non-character types such as numbers.
			createView.append(" CHARACTER_OCTET_LENGTH AS DATA_LENGTH, ");
			// An is_nullable value of 'YES' becomes 'Y'; anything else becomes 'N'.
			createView.append(" IF(information_schema.columns.is_nullable='YES','Y','N')  AS NULLABLE, ");
			createView.append(" column_default  AS DATA_DEFAULT, ");
			createView.append(" column_comment  AS COMMENTS ");
			createView.append(" FROM information_schema.columns ");
			createView.append(" where table_schema ='"+getUrlName()+"' ");
			createView.append("); ");
			List sqlList = new ArrayList();
			sqlList.add(dropView);
			sqlList.add(createView.toString());
			dbHelper.execute(sqlList);
		} catch (SQLException e) {
			logger.error(e);
			throw new DBMException(e);
		} catch (DBException e) {
			logger.error(e);
			throw new DBMException(e);
		}
	}
	@SuppressWarnings({"rawtypes" })
	private void createUserView() throws DBMException{
		try{
			String dropView = "DROP VIEW IF EXISTS user_views";
			StringBuffer createView = new StringBuffer();
			createView.append(" CREATE ");
			createView.append( " VIEW "+getUrlName()+".user_views ");
			createView.append(" AS ");
			createView.append(" (SELECT ");
			createView.append(" table_name AS VIEW_NAME ");
			createView.append(" FROM information_schema.views ");
			createView.append(" where table_schema ='"+getUrlName()+"' ");
			createView.append("); ");
			List sqlList = new ArrayList();
			sqlList.add(dropView);
			sqlList.add(createView.toString());
			dbHelper.execute(sqlList);
		} catch (SQLException e) {
			logger.error(e);
			throw new DBMException(e);
		} catch (DBException e) {
			logger.error(e);
			throw new DBMException(e);
		}
	}
	
	@Override
	public void createViews() throws DBMException{
		// 配置已由DBPrepareFactory设置，按该数据源创建
		dbHelper = new DBHelper(jdbcPropertiesBean);
		createColumnsInfoView();
		createTablesInfoView();
		createUserView();
	}

}
