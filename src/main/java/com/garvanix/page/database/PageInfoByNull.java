/*
 * Acts as the pager for any database name the factory does not recognise. Its constructor always
 * throws, so the factory call fails with a PageException listing the supported names before any
 * paging step runs.
 */
package com.garvanix.page.database;

import com.garvanix.exception.PageException;
import com.garvanix.page.PageInfo;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * <b>类描述：</b></br>
 * 不支持的数据库的处理方式
 * </p>
 */
class PageInfoByNull extends AbsPageInfoMouldByDatabase {
	private Logger logger = Logger.getLogger(PageInfoByNull.class.getName());

	/**
	 * Because construction always throws, the overrides below are never reached through the
	 * factory; each of them also throws the same message.
	 */
	PageInfoByNull() throws PageException{
		logger.error("数据库现在支持"+DATABASENAMES);
		throw new PageException("数据库现在支持"+DATABASENAMES);
	}

	/**
	 * <b>方法名：</b>setStartAndEndBand
	 * 
	 * @param pageInfo
	 * @return
	 */
	protected PageInfo setStartAndEndBand(PageInfo pageInfo) throws PageException {
		logger.error("数据库现在支持"+DATABASENAMES);
		throw new PageException("数据库现在支持"+DATABASENAMES);
	}

	/**
	 * <b>方法名：</b>setAllBand<br>
	 * 总记录数
	 * 
	 * @param sql
	 * @return
	 */
	protected int setAllBand(String sql) throws PageException {
		logger.error("数据库现在支持"+DATABASENAMES);
		throw new PageException("数据库现在支持"+DATABASENAMES);
	}

	/**
	 * <b>方法名：</b>setList<br>
	 * 
	 * @param sql
	 * @return
	 */
	protected List setList(String sql) throws PageException {
		logger.error("数据库现在支持"+DATABASENAMES);
		throw new PageException("数据库现在支持"+DATABASENAMES);
	}

	/**
	 * <b>方法名：</b>setExcuteSql
	 * 
	 * @param sql
	 * @return
	 */
	protected String setExcuteSql(String sql, int startBand, int endBand)throws PageException {
		logger.error("数据库现在支持"+DATABASENAMES);
		throw new PageException("数据库现在支持"+DATABASENAMES);
	}

	protected PageInfo setStartAndEndBandToDisplay(PageInfo page) throws PageException{
		logger.error("数据库现在支持"+DATABASENAMES);
		throw new PageException("数据库现在支持"+DATABASENAMES);
	}
}
