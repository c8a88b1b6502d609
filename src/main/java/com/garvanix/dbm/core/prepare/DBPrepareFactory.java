/*
 * Picks the view preparer for a connection by its database name: MYSQL gives the MySQL preparer,
 * ORACLE the Oracle one, and any other name one whose createViews does nothing. The chosen
 * preparer then receives the settings.
 */
package com.garvanix.dbm.core.prepare;

import com.garvanix.commons.DBNameHelper;
import com.garvanix.exception.DBException;
import com.garvanix.exception.DBMException;
import com.garvanix.jdbc.sql.IDBSqlContants;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

import org.apache.log4j.Logger;

/**
 * 获取DBM底层实现实例的工厂方法
 */
public class DBPrepareFactory implements IDBSqlContants{
	private Logger logger = Logger.getLogger(DBPrepareFactory.class.getName());
	
	/**
	 * Replaced on every call; the method is synchronized so concurrent calls cannot interleave
	 * assigning and setting up this field.
	 */
	private static AbsDBPrepareMould absDBMould ;
		
	private  static DBPrepareFactory instance = new DBPrepareFactory();
	
	private DBPrepareFactory(){}
	
	public static DBPrepareFactory getInstance(){
		return instance;
	}
	
	
	/**
	 * 创建底层数据库实现对象
	 * @param jdbcPropertiesBean
	 * @return
	 * @throws DBMException
	 */
	public synchronized AbsDBPrepareMould createPrepareInstance(JdbcPropertiesBean jdbcPropertiesBean)throws DBMException{
		String dbName = null ;
		try {
			// Upper-cased so that, for example, mysql and MySql both match MYSQL.
			dbName = DBNameHelper.getInstance().getDbName(jdbcPropertiesBean).toUpperCase();
		} catch (DBException e) {
			logger.error(e);
			throw new DBMException(e);
		}
		if("MYSQL".equals(dbName)){
			absDBMould = new DBMySql();
		}else if("ORACLE".equals(dbName)){
			absDBMould = new DBOracle();
		}else{
			absDBMould = new DBNull();
		}
		absDBMould.setJdbcPropertiesBean(jdbcPropertiesBean);
		return absDBMould ;
	}
}
