package com.garvanix.query.contants;

import com.garvanix.exception.QueryException;

import org.apache.log4j.Logger;

/**
 * 
 * @接口或类名 : QueryContantsByNull
 * @功 能 : 分隔符错误
 * @方 法 : QueryContantsByNull
 * @过程摘要 : 1.
 */
class QueryContantsByNull extends QueryContantsMould {

	/**
	 * 日志记录
	 */
	private Logger logger = Logger.getLogger(QueryContantsByNull.class
			.getName());

	/**
	 * @方法名 : QueryContantsByNull
	 * @功 能 : 构造方法
	 * @方法参数 :
	 * @返回值 : QueryContantsByNull
	 * @exception : @throws QueryException :
	 * @过程摘要 : 1.
	 */
	QueryContantsByNull() throws QueryException {
		// This constructor always throws, so the factory never returns this class. A bad separator
		// surfaces as QueryException.
		logger.error("输入分隔符错误");
		throw new QueryException("输入分隔符错误");
	}
}
