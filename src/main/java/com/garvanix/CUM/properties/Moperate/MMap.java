/*
 * Manager map variant: unlike the list and page-info variants, the head template is filled with
 * the key column name, and the body and select templates come from the map entries of the
 * properties bean.
 */
package com.garvanix.CUM.properties.Moperate;

import com.garvanix.exception.CUMException;
import com.garvanix.exception.DBException;
import com.garvanix.exception.PropertiesException;
import com.garvanix.jdbc.dataSource.DBConnection;

import java.sql.Connection;

import org.apache.log4j.Logger;

public class MMap extends AbstractMMould{
	private Logger logger = Logger.getLogger(MMap.class.getName());

	/**
	 * Assigns the connection, table name and key before init so its checks see them; a data source
	 * DBException is rethrown as a CUMException.
	 */
	public MMap(String tableName,String tableId) throws CUMException{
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
	String getHeadBasic() throws PropertiesException {
		return cumPropertiesBean.getManagerMapHead();
	}

	@Override
	String getHeadProperty() {
		return tableId;
	}

	@Override
	String getBodyBasic() throws PropertiesException {
		return cumPropertiesBean.getManagerMapBody();
	}

	@Override
	String getManagerSelectSqlBasic() throws PropertiesException {
		return cumPropertiesBean.getManagerMapSql();
	}

}
