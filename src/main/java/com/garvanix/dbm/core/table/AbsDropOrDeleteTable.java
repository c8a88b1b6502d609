/*
 * Shared logic for emptying or removing tables. The constructor picks the SQL constant set for the
 * connection and builds a DBHelper. Subclasses supply a statement pattern through
 * getTableOperatorType, and dropOrDelete fills that pattern once per table name and runs all
 * statements in a single execute call. Failures are rethrown as DBMException with a fixed message.
 */
package com.garvanix.dbm.core.table;

import com.garvanix.dbm.commons.DBMUtil;
import com.garvanix.dbm.core.contants.AbsSqlContants;
import com.garvanix.dbm.core.contants.ISqlContants;
import com.garvanix.dbm.core.contants.SqlContantsFactory;
import com.garvanix.exception.DBException;
import com.garvanix.exception.DBMException;
import com.garvanix.jdbc.sql.IDBSqlContants;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;
import com.garvanix.zapi.DBHelper;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 删除表数据或者删除表结构操作实现类
 */
abstract class AbsDropOrDeleteTable implements ISqlContants,IDBSqlContants{
	private Logger logger =Logger.getLogger(AbsDropOrDeleteTable.class.getName());
	
	AbsSqlContants absSqlContants;
	DBHelper dbHelper;
	JdbcPropertiesBean jdbcPropertiesBean ;
	public AbsDropOrDeleteTable(JdbcPropertiesBean jdbcPropertiesBean_)throws DBMException{
		this.jdbcPropertiesBean = jdbcPropertiesBean_;
		
		absSqlContants = SqlContantsFactory.getInstance().createSqlContants(jdbcPropertiesBean);		
		dbHelper= new DBHelper(jdbcPropertiesBean);
	}
	
	private void init() throws DBMException{
		
	}
	/**
	 * 判断是需要执行删除表，还需要清空表<br>
	 * 1.delete from table<br>
	 * 2.drop table
	 */
	abstract String getTableOperatorType();
	
	/**
	 * 删除表或者清空表数据
	 * @throws DBMException 
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	void dropOrDelete(List tableNames)throws DBMException{
		init();
		String sql ;
		List list = new ArrayList();
		try {
			Object actionTableName;
			for (int i = 0; i < tableNames.size(); i++) {
				actionTableName = tableNames.get(i);
				// Each element's toString goes through DBMUtil.addQuotationByBeginValue and fills
				// {0} of the pattern; an empty list yields an empty batch.
				sql = MessageFormat.format(getTableOperatorType(), 
						DBMUtil.addQuotationByBeginValue(actionTableName.toString()));
				list.add(sql);
			}
			// The statements go out together in one call, in the same order as the names in the
			// list.
			dbHelper.execute(list);
		} catch (SQLException e) {
			logger.error("删除表或清空表数据失败");
			throw new DBMException("删除表或清空表数据失败",e);
		}catch (DBException e) {
			logger.error("删除表或清空表数据失败");
			throw new DBMException("删除表或清空表数据失败",e);
		}
	}
}
