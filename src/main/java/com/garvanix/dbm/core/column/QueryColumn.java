/*
 * Reads column metadata for a table. One method filters the table's column details down to those
 * flagged as primary and returns them in their original order. The other runs the primary-key-name
 * query through a new DBHelper and returns the single value. getInstance creates a new object on
 * every call.
 */
package com.garvanix.dbm.core.column;

import com.garvanix.dbm.ColumnBean;
import com.garvanix.exception.DBException;
import com.garvanix.exception.DBMException;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;
import com.garvanix.zapi.DBHelper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class QueryColumn extends AbsColumnMould {

	public QueryColumn(JdbcPropertiesBean jdbcPropertiesBean)
			throws DBMException {
		super(jdbcPropertiesBean);
	}

	private Logger logger = Logger.getLogger(QueryColumn.class.getName());

	private static QueryColumn instance;

	public static synchronized QueryColumn getInstance(JdbcPropertiesBean jdbcPropertiesBean)
			throws DBMException {
		instance = new QueryColumn(jdbcPropertiesBean);
		return instance;
	}

	/**
	 * 根据表名获取主键详细信息
	 * 
	 * @param tableName
	 * @return
	 * @throws DBMException 
	 */
	List getPrimaryColumnBean(String tableName) throws DBMException {
		List primarys = new ArrayList();
		List columns = getColumnsDetailByTableName(tableName);
		// This initial bean is never used; each loop pass replaces it.
		ColumnBean columnBean= new ColumnBean();
		for(int i=0;i<columns.size();i++){
			columnBean = (ColumnBean)columns.get(i);
			if(columnBean.isPrimary()){
				primarys.add(columnBean);
			}
		}
		// Returns an empty list when the table has no key columns.
		return primarys;
	}
	/**
	 * 根据表名获取主键约束名称
	 * @param tableName
	 * @return
	 * @throws DBMException
	 */
	public String getConstraintNameByTableName(String tableName) throws DBMException {
		String constraintName="";
		try {
			DBHelper dbHelper = new DBHelper(jdbcPropertiesBean);
			// The table name is inserted into the query template as given, with no quoting added.
			constraintName = (String) dbHelper.queryForSingleValue(MessageFormat.format(absSqlContants.FIND_TABLE_PRIMARY_NAME,tableName));
			return constraintName;
		} catch (DBException e) {
			logger.error("获取主键约束名失败");
			// On failure the caller gets DBMException, never the initial empty string.
			throw new DBMException("获取主键约束名失败",e);
		}
	}
}
