/*
 * Builds a create statement for one table from a map of column keys to values. Each key is split
 * on the shared separator into column name, role and type. getOperateMapByOperateType keeps only
 * primary and common columns, and getSqlBytableNameMap walks the kept entries in map order,
 * appending to a column list (setNames) and a parallel value list (setValues). A fresh clobBean
 * per entry is shared with the helpers through the inherited field; they fill in its column name
 * and, for CLOB columns, its value. Primary keys set clobWhere, which is stamped on every
 * collected CLOB bean after the loop.
 */
package com.garvanix.CUD.spellSqls;

import com.garvanix.commons.CodeHelper;
import com.garvanix.commons.MD5;
import com.garvanix.commons.Validate;
import com.garvanix.exception.CUDException;
import com.garvanix.exception.PropertiesException;
import com.garvanix.jdbc.sql.ClobBean;
import com.garvanix.properties.CUD.CUDPropertiesBean;
import com.garvanix.properties.CUD.CUDPropertiesManager;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

class SpellCreate extends  AbsSpellSqlMould{
	
	private Logger logger = Logger.getLogger(SpellCreate.class.getName());

	private CUDPropertiesBean cudPropertiesBean =  CUDPropertiesManager.getInstance().getCUDPropertiesBean();
	
	/**
	 * Captured once when the object is built, so every empty date column rendered by this instance
	 * gets the same timestamp.
	 */
	private String newTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	/**
	 * Set by setValueByColumnPrimary from the current bean's where text plus the key condition;
	 * the value left after the loop is copied onto each CLOB bean.
	 */
	private String clobWhere; //clob子句条件
	private List clobs; //clob 集合
	
	/**
	 * The throws clause is required because the cudPropertiesBean field initializer calls the
	 * properties manager, which can throw PropertiesException.
	 */
	SpellCreate() throws PropertiesException{ }
	
	//根据操作类型得到操作Map
	Map getOperateMapByOperateType(String key,String val,Map operateMap)throws CUDException{
		String columnRole = key.split(cudContants.SPLIT)[cudContants.COLUMNROLE_NUM]; //得到列属性
		if(cudContants.COLUMNROLE_C.equals(columnRole)||cudContants.COLUMNROLE_P.equals(columnRole))//判断是否是普通列或者，主键列
		{
			operateMap.put(key,val);//放入map中
		}else if(!(cudContants.COLUMNROLE_S.equals(columnRole)||cudContants.COLUMNROLE_WU.equals(columnRole)||cudContants.COLUMNROLE_WD.equals(columnRole))){
			logger.error("列属性不是"+cudContants.COLUMN_ROLE);
			throw new CUDException("列属性不是"+cudContants.COLUMN_ROLE);
		}
		return operateMap;
	}
	
	//根据表名和操作Map 拼凑sql语句
	 String getSqlBytableNameMap(String tableName,Map tableNameMap)throws PropertiesException{
		String names = null;
		String values = cudContants.FRIST_FLAG;
		String sql = cudPropertiesBean.getCreate();
		// Reset on each call so only this table's CLOB beans are added to the inherited clobBeans
		// list.
		clobs = new LinkedList();
		Iterator iterator = tableNameMap.entrySet().iterator();
		while(iterator.hasNext()){
			clobBean = new ClobBean();
			clobBean.setTableName(tableName);
			Map.Entry e = (Map.Entry) iterator.next();
			String key = e.getKey().toString();
			String val = e.getValue().toString();
			// setNames must run before setValues, because setValueByColumnPrimary reads the column
			// name that setNames stores on the bean.
			names = setNames(key,names);
			values = setValues(key,val,values);
			// Only setValueByColumnCommon puts a value on the bean, and only for CLOB-type
			// columns, so only those beans are collected.
			if(Validate.noNull(clobBean.getValue())){//判断是否是clob大字段
				clobs.add(clobBean);
			}
		}
		// Done after the loop so each bean gets the final clobWhere, even when the key column
		// comes after the CLOB column in map order.
		for(int i=0;i<clobs.size();i++){
			clobBean = (ClobBean)clobs.get(i);
			clobBean.setWhereSql(clobWhere);
		}
		clobBeans.addAll(clobs);
		// Fills the template's arguments 0, 1 and 2 with the table name, the column list and the
		// value list, both lists in the same entry order.
		sql = MessageFormat.format(sql,tableName,names,values);
		return sql;
	}
	
	
	//拼凑 create sql 关键字
	private String setNames(String key,String names)throws PropertiesException{
		String columnName = key.split(cudContants.SPLIT)[cudContants.COLUMN_NUM]; //得到列名称
		String dot = cudPropertiesBean.getDot();
		// Null marks the first column: columns ID then NAME give "ID", then "ID" + dot + "NAME".
		if(names==null){
			names = columnName; 
		}else{
			names+=dot+columnName;
		}
		clobBean.setColumnName(columnName);
		return names;
	}
	
	//拼凑 create sql 关键字
	private String setValues(String key,String val,String values)throws PropertiesException{
		String columnRole = key.split(cudContants.SPLIT)[cudContants.COLUMNROLE_NUM]; //得到列属性
		String dot = cudPropertiesBean.getDot();
		String sqlVal = null;
		if(columnRole.equals(cudContants.COLUMNROLE_P))//判断是否是主键类型列
		{
			sqlVal = setValueByColumnPrimary(key,val);
		}else if(columnRole.equals(cudContants.COLUMNROLE_C)){
			sqlVal = setValueByColumnCommon(key,val);
		}
		// values starts as the FRIST_FLAG sentinel rather than null; the first sqlVal replaces it
		// and later ones are joined with dot.
		if(cudContants.FRIST_FLAG.equals(values)){
			values = sqlVal;
		}else{
			values +=dot+sqlVal;
		}
		
		return values;
	}
	
	//根据主键生成主键sql子句
	private String setValueByColumnPrimary(String key,String val)throws PropertiesException{
		String columnType = key.split(cudContants.SPLIT)[cudContants.COLUMNTYPE_NUM]; //得到列数据类型
		String sqlVal = null;
		if(columnType.equals(cudContants.COLUMNTYPE_D)){ 
			// An empty date key defaults to the construction-time timestamp.
			if(Validate.isNull(val)){
				val = newTime;
			}
			sqlVal = MessageFormat.format(cudPropertiesBean.getToDate(),escapeLiteral(val));
		}else if(columnType.equals(cudContants.COLUMNTYPE_M)){
			// Type M values are replaced by MD5.getPassword's result before quoting, and the
			// replaced value is also what goes into clobWhere.
			val = MD5.getPassword(val); 
			sqlVal = MessageFormat.format(cudPropertiesBean.getToString(),escapeLiteral(val)); 
		}else if(columnType.equals(cudContants.COLUMNTYPE_S)){
			// An empty string-type key gets a new UUID from CodeHelper.
			if(Validate.isNull(val)){
				val = CodeHelper.createUUID();
			}
			sqlVal = MessageFormat.format(cudPropertiesBean.getToString(),escapeLiteral(val));  
		}
		// Uses the final val (default date, transformed value or generated UUID), so the condition
		// matches what the statement inserts.
		clobWhere=clobBean.getWhereSql()+" and "+clobBean.getColumnName()+" = '"+escapeLiteral(val)+"'";
		return sqlVal;
	}
	//根据普通列生成列sql子句
	private String setValueByColumnCommon(String key,String val)throws PropertiesException{
		String columnType = key.split(cudContants.SPLIT)[cudContants.COLUMNTYPE_NUM]; //得到列数据类型
		String sqlVal = null;
		if(columnType.equals(cudContants.COLUMNTYPE_D)){ 
			if(Validate.isNull(val)){
				val = newTime;
			}
			sqlVal = MessageFormat.format(cudPropertiesBean.getToDate(),escapeLiteral(val));
		}else if(columnType.equals(cudContants.COLUMNTYPE_M)){
			val = MD5.getPassword(val); 
			sqlVal = MessageFormat.format(cudPropertiesBean.getToString(),escapeLiteral(val)); 
		}else if(columnType.equals(cudContants.COLUMNTYPE_S)){
			if(Validate.isNull(val)){
				// Unlike a primary key, an empty common string column gets a null sqlVal, which
				// string concatenation in setValues writes as the text null.
				sqlVal = null;
			}else{
				sqlVal = MessageFormat.format(cudPropertiesBean.getToString(),escapeLiteral(val));  
			}
		}else if(columnType.equals(cudContants.COLUMNTYPE_C)){
			// CLOB content is not put into the statement: the text is held on the bean for
			// collection, and the value list gets EMPTY_CLOB().
			clobBean.setValue(val);
			sqlVal = "EMPTY_CLOB()"; 
		}
		return sqlVal;
	}
	
}
