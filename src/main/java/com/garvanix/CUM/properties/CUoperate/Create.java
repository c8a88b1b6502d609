/*
 * Create variant of the page builder: it takes a connection from the default data source, fills
 * the base fields, runs init, and supplies the C operation code, the P or C column roles and the
 * create-value pattern.
 */
package com.garvanix.CUM.properties.CUoperate;

import com.garvanix.commons.Validate;
import com.garvanix.exception.CUMException;
import com.garvanix.exception.DBException;
import com.garvanix.exception.PropertiesException;
import com.garvanix.jdbc.dataSource.DBConnection;

import java.sql.Connection;
import java.sql.ResultSetMetaData;
import java.text.MessageFormat;

import org.apache.log4j.Logger;

/**
 * 创建页面
 */
public class Create extends AbstractCUMould {
	
	private Logger logger = Logger.getLogger(Create.class.getName());
	
	public Create(String tableName, String tableId) throws CUMException {
			Connection con;
			try {
				con = DBConnection.getInstance().getConnection();
				this.con=con;
				this.tableName = tableName;
				this.tableId = tableId;
				// init needs con, tableName and tableId set first; it closes the connection itself
				// if validation fails.
				init();
			} catch (DBException e) {
				logger.error("获取系统默认数据源失败\n"+e);
				throw new CUMException("获取系统默认数据源失败\n"+e);
			}
	}

	@Override
	public String getJspContextToPrint() throws CUMException, PropertiesException {
		String jspContext=getJspContext();
		toPrint(jspContext);
		return jspContext;
	}
	
	@Override
	String getOperateType() {
		return OPERATETYPE_C;
	}

	@Override
	String getValueByResultSetMetaData(ResultSetMetaData rsmd, int columnIndex,
			String nameOfMap)throws CUMException, PropertiesException {
		// The key column passes an empty name and gets an empty value; other columns get the
		// create-value pattern filled with their upper-cased name.
		if(Validate.isNull(nameOfMap)){
			return NULL;
		}else{
			String value =  cumPropertiesBean.getCreateValue();
			return MessageFormat.format(value,toUpper(nameOfMap));
		}
	}
	
	@Override
	String getColumnRole(Boolean isPrimary) {
		if(isPrimary){
			return COLUMNROLE_P;
		}else{
			return COLUMNROLE_C;
		}
	}
	
}
