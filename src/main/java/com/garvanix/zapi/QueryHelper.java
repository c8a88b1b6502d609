package com.garvanix.zapi;

import com.garvanix.exception.QueryException;
import com.garvanix.query.QueryManager;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 页面快速查询的辅助类
 */
public class QueryHelper {
	private QueryManager queryManager;

	/**
	 * 通过前台request对象进行解析，返回需要的SQL语句
	 * 
	 * @param baseSQL
	 * @param request
	 * @return SQL语句
	 * @throws QueryException
	 */
	public String getQuerySqlByRequset(String baseSQL,
			HttpServletRequest request) throws QueryException {
		// The manager is fetched on every call, so this helper keeps no query state between calls.
		queryManager = QueryManager.getInstance();
		return queryManager.getQuerySqlByRequset(baseSQL, request);
	}

	/**
	 * 通过Map结构进行解析，返回需要的SQL语句
	 * 
	 * @param baseSQL
	 * @param initMap
	 * @return SQL语句
	 * @throws QueryException
	 */
	public String getQuerySqlByInitMap(String baseSQL, Map initMap)
			throws QueryException {
		queryManager = QueryManager.getInstance();
		// Builds SQL from the map instead of request parameters; baseSQL is passed through
		// unchanged to the manager.
		return queryManager.getQuerySqlByInitMap(baseSQL, initMap);
	}
}
