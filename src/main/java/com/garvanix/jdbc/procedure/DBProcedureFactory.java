package com.garvanix.jdbc.procedure;

import com.garvanix.commons.DBNameHelper;
import com.garvanix.exception.DBException;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

/**
 * Chooses the procedure implementation from the database name resolved for the given properties.
 */
public class DBProcedureFactory implements IDBProcedureContants{

	/**
	 * Static field shared by all callers; each call overwrites it, and getInstance is synchronized
	 * so that each caller gets back its own instance.
	 */
	private static DBProcedureMould instance;

	private DBProcedureFactory(){

	}

	public static synchronized DBProcedureMould getInstance(JdbcPropertiesBean jdbcProperties,String procedureName) throws DBException {

		try {
			String db_name = DBNameHelper.getInstance().getDbName(jdbcProperties);

			// The name is compared case-insensitively; anything other than MySQL or Oracle gets
			// the fallback.
			if("MYSQL".equals(db_name.toUpperCase())){
				instance = new DBProcedureByMySql(jdbcProperties,procedureName);
			}else if("ORACLE".equals(db_name.toUpperCase())){
				instance = new DBProcedureByOracle(jdbcProperties,procedureName);
			}else{
				instance = new DBProcedureByNull(jdbcProperties,procedureName);
			}

		} catch (DBException e) {
			throw new DBException(e);
		}

		return instance;
	}

}
