/*
 * Builds an update statement for one table from entries whose role is either set or update-where.
 * getSqlBytableNameMap routes set entries to setSets, which renders column-value pairs through the
 * toSet template, and update-where entries to the inherited setWheres. The results fill the update
 * template with the table name, sets and wheres. A fresh clobBean per entry is filled by the
 * helpers, and any bean that ends up with a value is collected, given clobWhere and added to the
 * inherited clobBeans list.
 */
package com.garvanix.CUD.spellSqls;

import com.garvanix.commons.Validate;
import com.garvanix.exception.CUDException;
import com.garvanix.exception.PropertiesException;
import com.garvanix.jdbc.sql.ClobBean;
import com.garvanix.properties.CUD.CUDPropertiesManager;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

class SpellUpdate extends AbsSpellWhereMould{
	
	private Logger logger = Logger.getLogger(SpellUpdate.class.getName());
	
	private List clobs; //clob 集合

	SpellUpdate()throws PropertiesException{ 
		cudPropertiesBean =  CUDPropertiesManager.getInstance().getCUDPropertiesBean();
	}
	
	//根据操作类型得到操作Map
	Map getOperateMapByOperateType(String key,String val,Map operateMap)throws CUDException{
		String columnRole = key.split(cudContants.SPLIT)[cudContants.COLUMNROLE_NUM]; //得到列属性
		if(cudContants.COLUMNROLE_S.equals(columnRole)||cudContants.COLUMNROLE_WU.equals(columnRole))//判断是否是普通列或者where条件
		{
			operateMap.put(key,val);//放入map中
		}else if(!(cudContants.COLUMNROLE_C.equals(columnRole)||cudContants.COLUMNROLE_P.equals(columnRole)||cudContants.COLUMNROLE_WD.equals(columnRole))){
			logger.error("列属性不是"+cudContants.COLUMN_ROLE);
			throw new CUDException("列属性不是"+cudContants.COLUMN_ROLE);
		}
		return operateMap;
	}
	
	//根据表名和操作Map 拼凑sql语句
	 String getSqlBytableNameMap(String tableName,Map tableNameMap)throws PropertiesException{
		clobs = new LinkedList();
		String sets = null;
		String wheres = null;
		Iterator iterator = tableNameMap.entrySet().iterator();
		while(iterator.hasNext()){
			clobBean = new ClobBean();
			clobBean.setTableName(tableName);
			Map.Entry e = (Map.Entry) iterator.next();
			String key = e.getKey().toString();
			String val = e.getValue().toString();
			if(key.split(cudContants.SPLIT)[cudContants.COLUMNROLE_NUM].equals(cudContants.COLUMNROLE_S)){
				sets = setSets(key,val,sets);
			}else if(key.split(cudContants.SPLIT)[cudContants.COLUMNROLE_NUM].equals(cudContants.COLUMNROLE_WU)){
				wheres = setWheres(key,val,wheres);
			}
			if(Validate.noNull(clobBean.getValue())){
				clobs.add(clobBean);
			}
		}
		// clobWhere is not declared here, so this reads the inherited field, after the loop has
		// processed all where entries.
		for(int i=0;i<clobs.size();i++){
			clobBean = (ClobBean)clobs.get(i);
			clobBean.setWhereSql(clobWhere);
		}
		clobBeans.addAll(clobs);
		return MessageFormat.format(cudPropertiesBean.getUpdate(),tableName,sets,wheres);
	}
	
	//拼凑 sets 关键字
	private String setSets(String key,String val,String sets)throws PropertiesException{
		String columnName = key.split(cudContants.SPLIT)[cudContants.COLUMN_NUM]; //得到列名称
		clobBean.setColumnName(columnName);
		String dot = cudPropertiesBean.getDot();
		// setValue is inherited and renders the value by its type; the first pair becomes sets,
		// and later pairs are joined with dot.
		String sqlval = setValue(key,val);
		String set = MessageFormat.format(cudPropertiesBean.getToSet(),columnName ,sqlval); 
		if(sets==null){
			sets =  set; 
		}else{
			sets += dot+set;   
		}
		return sets;
	}
	
}
