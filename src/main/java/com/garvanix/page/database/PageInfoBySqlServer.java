/*
 * Pages on SQL Server through a temporary table. Before the data query it copies the whole result
 * into a new table and adds an identity column ROWNUM numbered from 1; the query then selects the
 * band with BETWEEN, and afterwards the table is dropped. The band is computed as for Oracle,
 * one-based and inclusive, and is already in display form. The paging SQL is built before the
 * table exists, which works because only the statement text is produced at that point.
 */
package com.garvanix.page.database;

import com.garvanix.commons.CodeHelper;
import com.garvanix.exception.DBException;
import com.garvanix.exception.PageException;
import com.garvanix.page.PageInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * <b>类描述：</b></br>
 * sqlserver 的分页处理方式，通过带行号的临时表实现
 * </p>
 */
class PageInfoBySqlServer extends AbsPageInfoMouldByDatabase {
	private Logger logger = Logger.getLogger(PageInfoBySqlServer.class
			.getName());
	
	/**
	 * The name is fixed when the pager is created. The factory builds a new pager on each call, so
	 * separate inits use separate table names.
	 */
	private String tempTableName = new StringBuilder("temp_").append(CodeHelper.createUUID()).toString();

	/**
	 * <b>方法名：</b>setStartAndEndBand
	 * 
	 * @param pageInfo
	 * @return
	 */
	protected PageInfo setStartAndEndBand(PageInfo pageInfo) {
		// 开始行
		// 没有数据时当前页为0，开始行不小于第1行
		pageInfo.setStartBand(Math.max((pageInfo.getNowPage() - 1) * pageInfo.getPageSize() + 1, 1));
		// 结束行
		pageInfo.setEndBand(pageInfo.getStartBand()+pageInfo.getPageSize()-1);
		return pageInfo;
	}

	/**
	 * <b>方法名：</b>setAllBand<br>
	 * 总记录数
	 * 
	 * @param sql
	 * @return
	 */
	protected int setAllBand(String sql) throws PageException {
		StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer.append(" SELECT COUNT(*) FROM ");
		sqlBuffer.append(new StringBuilder(" ( ").append(sql)
				.append(" ")
				.toString());
		sqlBuffer.append(" )t ");
		String countsBand = "0";
		try {
			countsBand = jdbcHelper.queryForSingleValue(sqlBuffer.toString())
					.toString();
		} catch (DBException e) {
			logger.error(new StringBuilder("查询总条数错误\n").append(e).toString());
			throw new PageException(new StringBuilder("查询总条数错误\n").append(e)
					.toString());
		}
		return Integer.valueOf(countsBand);
	}

	/**
	 * <b>方法名：</b>setList<br>
	 * 
	 * @param sql
	 * @return
	 */
	protected List setList(String sql) throws DBException {
		List list = new ArrayList();
		list = jdbcHelper.queryForList(sql);
		return list;
	}

	/**
	 * <b>方法名：</b>setExcuteSql
	 * 
	 * @param sql
	 * @return
	 */
	protected String setExcuteSql(String sql, int startBand, int endBand) throws PageException{
		StringBuffer sqlBuffer = new StringBuffer();
		
		startBand=(startBand<0)?0:startBand;
		endBand=(endBand<0)?0:endBand;
		sqlBuffer.append(new StringBuilder(" SELECT * FROM ").append(tempTableName).append(" ").toString());
		// BETWEEN is inclusive, so 41 AND 60 returns 20 rows. The rows include the added ROWNUM
		// column.
		sqlBuffer.append(new StringBuilder(" WHERE ROWNUM BETWEEN ").append(startBand).append(" AND ").append(endBand).toString());
		return sqlBuffer.toString();
	}

	protected PageInfo setStartAndEndBandToDisplay(PageInfo page) {
		return page;
	}
	
	// 建临时表并加上自增行号列
	protected void beforeGetExcuteSql(String sql,PageInfo page) throws DBException {
		List l = new ArrayList();
		// SELECT INTO creates the table from the query's columns, and the derived table needs the
		// alias T. Both statements go to execute as one list with the copy first, since ALTER
		// TABLE needs the table to exist.
		l.add(new StringBuilder("SELECT * INTO ").append(tempTableName).append(" FROM ( ").append(sql).append(" ) T").toString());
		l.add(new StringBuilder("ALTER TABLE ").append(tempTableName).append(" ADD ROWNUM INT IDENTITY(1,1)").toString());
		try {
			jdbcHelper.execute(l);
		} catch (SQLException e) {
			logger.error(new StringBuilder("执行sqlserver分页前错误").append(e).toString());
			throw new DBException(new StringBuilder("执行sqlserver分页前错误").append(e).toString());
		} catch (Exception e) {
			logger.error(new StringBuilder("执行sqlserver分页前错误").append(e).toString());
			throw new DBException(new StringBuilder("执行sqlserver分页前错误").append(e).toString());
		}
	}
	
	// 删除临时表
	protected void afterGetExcuteSql(String sql,PageInfo page) throws DBException {
		// Runs after the data query has read the rows. Any failure here is wrapped in DBException,
		// which PageManager then turns into a PageException.
		String tempSql=new StringBuilder(" DROP TABLE ").append(tempTableName).toString();
		try {
			jdbcHelper.execute(tempSql);
		} catch (SQLException e) {
			logger.error(new StringBuilder("执行sqlserver分页后错误").append(e).toString());
			throw new DBException(new StringBuilder("执行sqlserver分页后错误").append(e).toString());
		} catch (Exception e) {
			logger.error(new StringBuilder("执行sqlserver分页后错误").append(e).toString());
			throw new DBException(new StringBuilder("执行sqlserver分页后错误").append(e).toString());
		}
	}
}
