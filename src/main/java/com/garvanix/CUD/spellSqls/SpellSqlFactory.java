/*
 * Picks the statement builder for an operation type. The create, update and delete codes map to
 * their builders, and any other code maps to SpellNull, which throws. A new builder is made on
 * every call, and the static field holds only the latest one.
 */
package com.garvanix.CUD.spellSqls;

import com.garvanix.CUD.contants.CUDContantsMould;
import com.garvanix.exception.CUDException;
import com.garvanix.exception.PropertiesException;

import org.apache.log4j.Logger;

public abstract class SpellSqlFactory { 
	
	private static Logger logger = Logger.getLogger(SpellSqlFactory.class.getName()); 
	
	private static AbsSpellSqlMould instance;
	
	public static synchronized AbsSpellSqlMould getInstance(CUDContantsMould cudContants,String operateType)throws CUDException{
		
		try { 
			if(cudContants.OPERATETYPE_C.equals(operateType))
			{
				instance = new SpellCreate();
			}else if(cudContants.OPERATETYPE_U.equals(operateType)){
				instance = new SpellUpdate();
			}else if(cudContants.OPERATETYPE_D.equals(operateType)){
				instance = new SpellDelete();
			}else{
				instance = new SpellNull();
			} 
		} catch (PropertiesException e) {
			logger.error("加载配置文件失败\n"+e);
			throw new CUDException("加载配置文件失败\n"+e);
		}
		return instance;
	}
}
