/*
 * Builds a delete statement for one table. getOperateMapByOperateType keeps only delete-where
 * columns, and getSqlBytableNameMap joins them into a condition with the inherited setWheres, then
 * fills the delete template with the table name and that condition.
 */
package com.garvanix.CUD.spellSqls;

import com.garvanix.exception.CUDException;
import com.garvanix.exception.PropertiesException;
import com.garvanix.properties.CUD.CUDPropertiesManager;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

class SpellDelete extends AbsSpellWhereMould{
	
	private Logger logger = Logger.getLogger(SpellDelete.class.getName());

	SpellDelete()throws PropertiesException{ 
		// Assigned in the constructor, so a PropertiesException surfaces at construction, where
		// SpellSqlFactory turns it into a CUDException.
		cudPropertiesBean =  CUDPropertiesManager.getInstance().getCUDPropertiesBean();
	}
	
	//根据操作类型得到操作Map
	Map getOperateMapByOperateType(String key,String val,Map operateMap)throws CUDException{
		String columnRole = key.split(cudContants.SPLIT)[cudContants.COLUMNROLE_NUM]; //得到列属性
		if(cudContants.COLUMNROLE_WD.equals(columnRole))//判断是否是where子句的列
		{
			operateMap.put(key,val);//放入map中
		}else if(!(cudContants.COLUMNROLE_S.equals(columnRole)||cudContants.COLUMNROLE_WU.equals(columnRole)||cudContants.COLUMNROLE_C.equals(columnRole)||cudContants.COLUMNROLE_P.equals(columnRole))){
			logger.error("列属性不是"+cudContants.COLUMN_ROLE);
			throw new CUDException("列属性不是"+cudContants.COLUMN_ROLE);
		}
		return operateMap;
	}
	
	//根据表名和操作Map 拼凑sql语句
	 String getSqlBytableNameMap(String tableName,Map tableNameMap)throws PropertiesException{
		String wheres = null;
		Iterator iterator = tableNameMap.entrySet().iterator();
		while(iterator.hasNext()){
			Map.Entry e = (Map.Entry) iterator.next();
			String key = e.getKey().toString();
			String val = e.getValue().toString();
			// The role is checked again, so entries that are not delete-where are ignored; if none
			// match, wheres stays null.
			if(key.split(cudContants.SPLIT)[cudContants.COLUMNROLE_NUM].equals(cudContants.COLUMNROLE_WD)){
				wheres = setWheres(key,val,wheres);
			}
		}
		return MessageFormat.format(cudPropertiesBean.getDelete(),tableName,wheres);
	}
	
}
