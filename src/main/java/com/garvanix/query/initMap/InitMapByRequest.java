package com.garvanix.query.initMap;

import com.garvanix.exception.QueryException;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

/**
 * 
 * @接口或类名 : InitMapByRequest
 * @功 能 : 通过request获取页面信息，获取Map并且将参数名转为大写
 * @方 法 : InitMapByRequest
 * @过程摘要 : 1.
 */
public class InitMapByRequest {
	
	/**
	 * 日志记录
	 */
	private Logger logger = Logger.getLogger(InitMapByRequest.class
			.getName());
	/**
	 * 单例
	 */
	private static InitMapByRequest instance;
	
	/**
	 * 
	 * @方法名 : InitMapByRequest
	 * @功 能: 私有构造方法
	 * @方法参数 :
	 * @返回值 : InitMapByRequest
	 * @exception :
	 * @过程摘要 :     1.
	 */
	private InitMapByRequest(){}
	
	/**
	 * 
	 * @方法名 : getInstance
	 * @功 能: 获取实例
	 * @方法参数 : @return
	 * @返回值 : InitMapByRequest
	 * @exception :
	 * @过程摘要 :     1.
	 */
	public static synchronized InitMapByRequest getInstance(){
		instance = new InitMapByRequest();
		return instance;
	}
	
	/**
	 * 
	 * @方法名 : getInitMapByRequest
	 * @功 能: Request获取Map
	 * @方法参数 : @param request
	 * 						@return
	 * @返回值 : Map
	 * @exception : @throws QueryException
	 * @过程摘要 :     1.
	 */
	@SuppressWarnings("rawtypes")
	public Map getInitMapByRequest(HttpServletRequest request) throws QueryException{
		// Any failure, including a null request, is reported as QueryException.
		try {
			//获取所有request键值对
			Enumeration pNames = request.getParameterNames();
			Map initMap = new HashMap();
			while (pNames.hasMoreElements()) {
				String name = (String) pNames
						.nextElement();
				// For a parameter with several values, getParameter returns only the first.
				String value = request.getParameter(name);
				// Upper-casing lets lower-case names such as p_q_like_name match NORM_BEGIN. Names
				// differing only in case collide, and the later one enumerated wins.
				initMap.put(name.toUpperCase(), value);
			}
			return initMap;
		} catch (Exception e) {
			logger.error("获取页面信息失败\n" + e);
			throw new QueryException("获取页面信息失败\n" + e);
		}
	}
}
