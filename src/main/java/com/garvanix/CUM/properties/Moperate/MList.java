/*
 * Manager list variant: the head template is filled with the table name, and the body and select
 * templates come from the list entries of the properties bean.
 */
package com.garvanix.CUM.properties.Moperate;

import com.garvanix.exception.CUMException;
import com.garvanix.exception.DBException;
import com.garvanix.exception.PropertiesException;
import com.garvanix.jdbc.dataSource.DBConnection;

import java.sql.Connection;

import org.apache.log4j.Logger;

public class MList extends AbstractMMould{

	private Logger logger = Logger.getLogger(MList.class.getName());
	
	/**
	 * The fields are assigned before init, which validates them; a DBException from the data
	 * source is rethrown as a CUMException.
	 */
	public MList(String tableName,String tableId) throws CUMException{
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
	String getHeadBasic() throws PropertiesException{
		return cumPropertiesBean.getManagerListHead();
	}
	
	@Override
	String getHeadProperty(){
		return tableName;
	}
	
	@Override
	String getBodyBasic() throws PropertiesException{
		return cumPropertiesBean.getManagerListBody();
	}
	
	@Override
	String getManagerSelectSqlBasic() throws PropertiesException{
		return cumPropertiesBean.getManagerListSql();
	}
	
}
