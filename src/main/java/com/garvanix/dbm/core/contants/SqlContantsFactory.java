/*
 * Singleton that picks the SQL template set for a connection from its upper-cased database product
 * name, falling back to NullContants. Before it chooses, it asks the prepare factory to create its
 * views for that connection. That step repeats on every call, and each call returns a new template
 * object.
 */
package com.garvanix.dbm.core.contants;

import com.garvanix.commons.DBNameHelper;
import com.garvanix.dbm.core.prepare.DBPrepareFactory;
import com.garvanix.exception.DBException;
import com.garvanix.exception.DBMException;
import com.garvanix.jdbc.sql.IDBSqlContants;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

import org.apache.log4j.Logger;

public class SqlContantsFactory implements IDBSqlContants{
	
	private Logger logger = Logger.getLogger(SqlContantsFactory.class.getName());
	
	private static SqlContantsFactory instance = new SqlContantsFactory();
	
	private SqlContantsFactory() {}
	
	public static SqlContantsFactory getInstance() {
		return instance;
	}
	
	private AbsSqlContants sqlContants;
	public synchronized AbsSqlContants createSqlContants(JdbcPropertiesBean jdbcPropertiesBean) throws DBMException {

		String dbName = null;
		try {
			//准备自定义视图
			DBPrepareFactory.getInstance().createPrepareInstance(jdbcPropertiesBean).createViews();
			dbName = DBNameHelper.getInstance().getDbName(jdbcPropertiesBean).toUpperCase();
		} catch (DBException e) {
			logger.error(e);
			throw new DBMException(e);
		}
		
		if("ORACLE".equals(dbName))
		{
			sqlContants = new OracleContants();
		}else if("MYSQL".equals(dbName))
		{
			sqlContants = new MySqlContants();
		}else if("MICROSOFT SQL SERVER".equals(dbName))
		{
			sqlContants = new SqlServerContants();
		}else
		{
			sqlContants = new NullContants();
		}
		return sqlContants;
	}
	
}
