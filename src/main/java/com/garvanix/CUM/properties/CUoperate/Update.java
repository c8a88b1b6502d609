/*
 * Produces the update variant of generated page content for one table. The constructor takes a
 * connection from the default DBConnection source, stores the table name and key, then calls init,
 * turning a DBException into a CUMException. The overrides give the shared generation the
 * operation type U, a per-column value built from the update-value template, and a column role
 * picked by a flag.
 */
package com.garvanix.CUM.properties.CUoperate;

import com.garvanix.exception.CUMException;
import com.garvanix.exception.DBException;
import com.garvanix.exception.PropertiesException;
import com.garvanix.jdbc.dataSource.DBConnection;

import java.sql.Connection;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.MessageFormat;

import org.apache.log4j.Logger;

public class Update extends AbstractCUMould{

	private Logger logger = Logger.getLogger(Update.class.getName());
	/**
	 * 构造方法
	 * @param tableName 表名
	 * @param tableId 主键
	 * @throws CUMException
	 */
	public Update(String tableName,String tableId) throws CUMException{
		try{
			Connection con = DBConnection.getInstance().getConnection();
			this.con = con;
			this.tableName = tableName;
			this.tableId = tableId;
			init();
		}catch(DBException e){
			logger.error("获取系统默认数据源失败\n" + e);
			throw new CUMException("获取系统默认数据源失败\n" + e);
		}
	}
	
	@Override
	public String getJspContextToPrint()throws CUMException,PropertiesException {
		String body = getJspContext();
		toPrint(body);
		return body;
	}
	
	@Override
	String getOperateType(){
		return "U";
	}
	
	@Override
	String getValueByResultSetMetaData(ResultSetMetaData rsmd,int i,String columnFromOwner)throws CUMException, PropertiesException{
		try{
			String basic = cumPropertiesBean.getUpdateValue();
			String columnName = rsmd.getColumnName(i);
			// {0} receives the literal updateMap and {1} the upper-cased column name, so a column
			// user_id fills the template with updateMap and USER_ID.
			return MessageFormat.format(basic, "updateMap",toUpper(columnName) );
		}
		catch(SQLException e){
			logger.error("获取列属性失败\n" + e);
			throw new CUMException("获取列属性失败\n" + e);
		}
	}
	
	@Override
	String getColumnRole(Boolean flag){
		// True yields WU and false yields S; a null Boolean would throw on unboxing here.
		if(flag){
			return "WU";
		}else{
			return "S";
		}
	}
}
