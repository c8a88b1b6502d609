package com.garvanix.query;

import com.garvanix.exception.QueryException;
import com.garvanix.query.contants.QueryContantsFactory;
import com.garvanix.query.contants.QueryContantsMould;
import com.garvanix.query.initMap.InitMapByRequest;
import com.garvanix.query.spellSqls.QuerySqlByValidateMap;
import com.garvanix.query.spellSqls.ValidateMapByInitMap;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

/**
 * @接口或类名 : QueryManager.java
 * @功 能 : 查询组件(多列查询)
 * @方 法 :				getInstance
 * 						getQuerySqlByRequset
 * 						getQuerySqlByInitMap
 * @过程摘要 :     1.
 */
public class QueryManager {
	
	/**
	 * 日志记录
	 */
	private Logger logger = Logger.getLogger(QueryManager.class.getName());
	/**
	 * 查询组件分割符
	 */
	private QueryContantsMould queryContantsMould;
	/**
	 * 单例模式
	 */
	private static QueryManager instance;
	/**
	 * 
	 * @方法名 : QueryManager
	 * @功 能: 私有构造方法
	 * @方法参数 :
	 * @返回值 : QueryManager
	 * @exception :
	 * @过程摘要 :     1.
	 */
	private QueryManager(){}
	
	/**
	 * 
	 * @方法名 : getInstance
	 * @功 能: 获取实例
	 * @方法参数 : @return
	 * @返回值 : QueryManager
	 * @exception :
	 * @过程摘要 :     1.
	 */
	public static synchronized QueryManager getInstance(){
		// Every call builds a new QueryManager and overwrites the static field, so nothing is
		// reused between calls.
		instance = new QueryManager();
		return instance;
	}
	
	/**
	 * 
	 * @方法名 : getQuerySqlByRequset
	 * @功 能: 实现查询组件方法，查询参数通过request传递
	 * @方法参数 : @param split
	 * 						@param request
	 * @返回值 : String
	 * @exception : @throws QueryException 
	 * @过程摘要 :     1.
	 */
	public String getQuerySqlByRequset(String split , HttpServletRequest request) throws QueryException{
		// Only QueryException is caught and rewrapped; runtime exceptions pass through unchanged.
		try {
			//获取分割符
			queryContantsMould = QueryContantsFactory.getInstance(split);
			//获取initMap
			Map initMap = InitMapByRequest.getInstance().getInitMapByRequest(request);
			//返回查询sql
			return this.getQuerySqlByInitMap(split , initMap);
		} catch (QueryException e) {
			logger.error("执行查询组件失败\n" + e);
			throw new QueryException("执行查询组件失败\n" + e);
		}
	}
	
	/**
	 * 
	 * @方法名 : getQuerySqlByInitMap
	 * @功 能: 返回查询组件sql，查询参数通过map传递
	 * @方法参数 :
	 * @方法参数 :
	 * @返回值 : String
	 * @exception : @throws QueryException 
	 * @过程摘要 :     1.
	 */
	public String getQuerySqlByInitMap(String split , Map initMap) throws QueryException{
		// The split is resolved again here, so this method also works when called directly. An
		// unknown split throws from the factory.
		try {
			//获取分割符
			queryContantsMould = QueryContantsFactory.getInstance(split);
			//返回validateMap
			ValidateMapByInitMap validateMapByInitMap = ValidateMapByInitMap.getInstance();
			// Both helpers split keys with this mould's NORM_SPLIT, so they must get the same
			// mould. Since getInstance returns a new object each time, init must follow each
			// getInstance.
			validateMapByInitMap.init(queryContantsMould);
			Map validateMap = validateMapByInitMap.getValidateMapByInitMap(initMap);
			//返回querySql
			QuerySqlByValidateMap querySqlByValidateMap = QuerySqlByValidateMap.getInstance();
			// Without this init the builder has no mould and fails on its first key.
			querySqlByValidateMap.init(queryContantsMould);
			//返回最终查询语句sql：String
			return querySqlByValidateMap.getQuerySqlByValidateMap(validateMap);
		} catch (QueryException e) {
			logger.error("执行查询组件失败\n" + e);
			throw new QueryException("执行查询组件失败\n" + e);
		}
	}
}
