/*
 * Removes the named tables, structure included, by feeding the drop pattern from the connection's
 * SQL constants into the shared dropOrDelete loop.
 */
package com.garvanix.dbm.core.table;

import com.garvanix.exception.DBMException;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 删除表数据以及表结构的操作
 */
class DropTable extends AbsDropOrDeleteTable{
	private Logger logger =Logger.getLogger(DropTable.class.getName());
	private static DropTable instance;


	private DropTable(JdbcPropertiesBean jdbcPropertiesBean_)throws DBMException{
		super(jdbcPropertiesBean_);
	}
	/**
	 * Each call constructs a fresh instance for the given settings, replacing the stored one.
	 */
	public static synchronized DropTable getInstance(JdbcPropertiesBean jdbcPropertiesBean_)throws DBMException{
		 instance = new DropTable(jdbcPropertiesBean_);
		 return instance;
	}

	public void drop(List tableNames)throws DBMException{
		dropOrDelete(tableNames);
	}
	@Override
	String getTableOperatorType() {
		return absSqlContants.TABLE_DROP ;
	}
	
}
