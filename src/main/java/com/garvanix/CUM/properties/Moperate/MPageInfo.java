/*
 * Manager page-info variant: the head is filled with the table name and the body comes from the
 * page-info template, while the select template is the list one, so the generated query matches
 * the list variant's.
 */
package com.garvanix.CUM.properties.Moperate;

import com.garvanix.exception.CUMException;
import com.garvanix.exception.DBException;
import com.garvanix.exception.PropertiesException;
import com.garvanix.jdbc.dataSource.DBConnection;

import java.sql.Connection;

import org.apache.log4j.Logger;

public class MPageInfo extends AbstractMMould{
	private Logger logger = Logger.getLogger(MPageInfo.class.getName());

	/**
	 * 构造方法
	 * @param tableName 表名
	 * @param tableId 主键
	 * @throws CUMException
	 */
	public MPageInfo(String tableName,String tableId) throws CUMException{
		// As in the other variants, the fields must be set before init runs its checks.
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
		return cumPropertiesBean.getManagerPageinfoHead();
	}
	
	@Override
	String getHeadProperty(){
		return tableName;
	}
	
	@Override
	String getBodyBasic() throws PropertiesException{
		return cumPropertiesBean.getManagerPageinfoBody();
	}
	
	@Override
	String getManagerSelectSqlBasic() throws PropertiesException{
		// Shares the list select template, so changing that configuration entry affects both list
		// and page-info output.
		return cumPropertiesBean.getManagerListSql();
	}
	
	
}
