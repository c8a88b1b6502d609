/*
 * Handles an unrecognized operation type: its constructor and both methods log and throw
 * CUDException, so the factory's fallback branch fails as soon as it builds this object.
 */
package com.garvanix.CUD.spellSqls;

import com.garvanix.exception.CUDException;

import java.util.Map;

import org.apache.log4j.Logger;

class SpellNull extends AbsSpellSqlMould{
	
	private Logger logger = Logger.getLogger(SpellNull.class.getName());

	SpellNull() throws CUDException{
		logger.error("输入操作类型错误");
		throw new CUDException("输入操作类型错误");
	}
	
	//根据操作类型得到操作Map
	Map getOperateMapByOperateType(String key,String val,Map operateMap)throws CUDException{
		logger.error("输入操作类型错误");
		throw new CUDException("输入操作类型错误");
	}
	
	//根据表名和操作Map 拼凑sql语句
	String getSqlBytableNameMap(String tableName,Map tableNameMap)throws CUDException{
		logger.error("输入操作类型错误");
		throw new CUDException("输入操作类型错误");
	}
}
