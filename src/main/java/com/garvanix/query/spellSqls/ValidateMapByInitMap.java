package com.garvanix.query.spellSqls;

import com.garvanix.commons.Validate;
import com.garvanix.exception.QueryException;
import com.garvanix.query.contants.QueryContantsMould;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 
 * @接口或类名 : ValidateMapByInitMap
 * @功 能 : 通过InitMap获取ValidateMap，通过模式校验，封装成符合规范的查询MAP
 * @方 法 : ValidateMapByInitMap
 * @过程摘要 : 1.
 */
public class ValidateMapByInitMap {
	
	/**
	 * 日志记录
	 */
	private Logger logger = Logger.getLogger(ValidateMapByInitMap.class
			.getName());
	/**
	 * 查询组件分割符
	 */
	private QueryContantsMould queryContantsMould;
	/**
	 * 单例
	 */
	private static ValidateMapByInitMap instance;
	
	/**
	 * 
	 * @方法名 : ValidateMapByInitMap
	 * @功 能: 私有构造方法
	 * @方法参数 :
	 * @返回值 : ValidateMapByInitMap
	 * @exception :
	 * @过程摘要 :     1.
	 */
	private ValidateMapByInitMap(){}
	
	/**
	 * 
	 * @方法名 : getInstance
	 * @功 能: 获取ValidateMapByInitMap实例
	 * @方法参数 : @return
	 * @返回值 : ValidateMapByInitMap
	 * @exception :
	 * @过程摘要 :     1.
	 */
	public static synchronized ValidateMapByInitMap getInstance(){
		instance = new ValidateMapByInitMap();
		return instance;
	}
	
	/**
	 * 
	 * @方法名 : init
	 * @功 能: 注入实例，决定查询组件类型
	 * @方法参数 : @param queryContantsMould
	 * @返回值 : void
	 * @exception :
	 * @过程摘要 := 1.
	 */
	public void init(QueryContantsMould queryContantsMould){
		this.queryContantsMould = queryContantsMould;
	}
		
	/**
	 * 
	 * @方法名 : getValidateMapByInitMap
	 * @功 能: 由InitMap获取ValidateMap
	 * @方法参数 :
	 * @方法参数 :
	 * @返回值 : Map
	 * @exception : @throws QueryException 
	 * @过程摘要 :     1.
	 */

	@SuppressWarnings("rawtypes")
	public Map getValidateMapByInitMap(Map initMap) throws QueryException{
		try {
			Map resMap = new HashMap();
			
			Iterator iteratorKey = initMap.keySet().iterator();
			String key = null;
			String value = null;
			
			while(iteratorKey.hasNext()){
				// A null key fails on toString and is reported as QueryException.
				key = iteratorKey.next().toString();
				//校验合格的查询条件
				if(this.validate(key)){
					// NULL ("") is the fallback, so every stored value is a String.
					value = Validate.isNullToDefault(initMap.get(key), queryContantsMould.NULL).toString();
					// Upper-casing here means two keys differing only in case can overwrite one
					// another.
					resMap.put(key.toUpperCase(), value);
				}
			}
			return resMap;
		} catch (Exception e) {
			logger.error("由初始map获取符合规范的map失败\n" + e);
			throw new QueryException("由初始map获取符合规范的map失败\n" + e);
		}
	}
	
	/**
	 * 
	 * @方法名 : validate
	 * @功 能: 查询条件校验，查询符合P=Q=的查询key值，对key分层查询，确定是否是合格的查询条件
	 * @方法参数 : @return
	 * @方法参数 :
	 * @返回值 : boolean
	 * @exception : @throws QueryException 
	 * @过程摘要 :     1.
	 */
	private boolean validate(String key) throws QueryException{
		//P=Q=
		if (key.startsWith(queryContantsMould.NORM_BEGIN)) {
			//校验开头部分只出现一次
			if (key.split(queryContantsMould.NORM_BEGIN).length != 2) {
				logger.error(key + "不符合查询命名规范");
				throw new QueryException(key + "不符合查询命名规范");
			}
			//校验查询组件枚举数量是否符合规范
			if (key.split(queryContantsMould.NORM_SPLIT).length != queryContantsMould.NUM_SPLIT) {
				logger.error(key + "下划线个数不符合规范");
				throw new QueryException(key + "下划线个数不符合规范");
			}
			
			return true;
		}else{
			return false;
		}
	}
}
