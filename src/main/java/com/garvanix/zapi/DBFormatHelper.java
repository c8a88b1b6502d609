/*
 * Each call fetches a DBFormatManager through getInstance and forwards a column name to it,
 * returning the string it builds. The one-argument forms pass a null JdbcPropertiesBean.
 */
package com.garvanix.zapi;

import com.garvanix.DBFormat.DBFormatManager;
import com.garvanix.exception.DBFormatException;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

/**
 * 数据库格式类，可以进行类型格式转换
 *
 */
public class DBFormatHelper {

	/**
	 * 格式转换管理类
	 */
	private DBFormatManager dbFormatManager = null;
	
	
	/**
	 * 对时间时分秒的转换
	 * 
	 * @param columnName
	 * @return
	 * @throws DBFormatException 
	 */
	public String toCharByDate(String columnName) throws DBFormatException{
		// The field is reassigned on every call, so it holds only the last manager fetched and
		// carries nothing between methods.
		dbFormatManager = DBFormatManager.getInstance();
		// Passes null as the JdbcPropertiesBean; the two-argument overload passes the caller's
		// bean instead.
		return dbFormatManager.toCharByDate(null, columnName);
		
	}
	
	/**
	 *  @deprecated 此方法已过时
	 *  
	 * @param columnName
	 * @return
	 * @throws DBFormatException 
	 * 
	 */
	@Deprecated
	public String toCharByCommon(String columnName) throws DBFormatException{
		dbFormatManager = DBFormatManager.getInstance();
		return dbFormatManager.toCharByCommon(null, columnName);
	}
	

	/**
	 * 对时间时分秒的转换
	 * 
	 * @param jdbcPropertiesBean
	 * @param columnName
	 * @return
	 * @throws DBFormatException 
	 */
	public String toCharByDate(JdbcPropertiesBean jdbcPropertiesBean,
			String columnName) throws DBFormatException {
		dbFormatManager = DBFormatManager.getInstance();
		return dbFormatManager.toCharByDate(jdbcPropertiesBean, columnName);
	}

}
