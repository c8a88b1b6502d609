/*
 * Empties the named tables by feeding the delete pattern from the connection's SQL constants into
 * the shared dropOrDelete loop.
 */
package com.garvanix.dbm.core.table;

import com.garvanix.exception.DBMException;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

import java.util.List;

/**
 * 删除表内的数据操作
 */
class DeleteTable extends AbsDropOrDeleteTable{

	private static DeleteTable instance;

	private DeleteTable(JdbcPropertiesBean jdbcPropertiesBean_)throws DBMException{
		super(jdbcPropertiesBean_);
	}
	/**
	 * Each call builds a new instance for the given settings and overwrites the stored one.
	 */
	public static synchronized DeleteTable getInstance(JdbcPropertiesBean jdbcPropertiesBean_)throws DBMException{
		 instance = new DeleteTable(jdbcPropertiesBean_);
		 return instance;
	}

	public void delete(List tableNames)throws DBMException{
		dropOrDelete(tableNames);
	}
	@Override
	String getTableOperatorType() {
		return absSqlContants.TABLE_DELETE ;
	}
	
}
