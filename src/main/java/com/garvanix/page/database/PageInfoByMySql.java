/*
 * Pages on MySQL with LIMIT offset,count. During the query the band holds a zero-based offset and
 * a row count, and after the query it is turned into one-based first and last row numbers for
 * display. The total comes from COUNT(*) over the query wrapped as a derived table.
 */
package com.garvanix.page.database;

import com.garvanix.exception.DBException;
import com.garvanix.exception.PageException;
import com.garvanix.page.PageInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * <b>类描述：</b></br>
 * mysql 的分页处理方式
 * </p>
 */
class PageInfoByMySql extends AbsPageInfoMouldByDatabase {

	private Logger logger = Logger.getLogger(PageInfoByMySql.class.getName());
	 
	/**
	 * <b>方法名：</b>setStartAndEndBand<p>
	 * 分页公式：　LIMIT ((pageIndex-1)*pageSize),pageSize
	 * </p>
	 * @param pageInfo
	 * @return
	 */
	protected PageInfo setStartAndEndBand(PageInfo pageInfo){
		//开始行
		pageInfo.setStartBand((pageInfo.getNowPage() - 1)
				* pageInfo.getPageSize());
		//显示多少条
		pageInfo.setEndBand(pageInfo.getPageSize());
		return pageInfo;
	}
	
    /**
     * <b>方法名：</b>setAllBand<br> 
     * 总记录数
     * @param sql
     * @return
     */
	protected int setAllBand(String sql) throws PageException{
		StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer.append(" SELECT COUNT(*) FROM ");
		sqlBuffer.append(new StringBuilder(" ( ").append(sql).append(" ").toString());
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
		// Integer.valueOf parses the string form of the count. A value that is not a plain integer
		// throws NumberFormatException, which is not wrapped.
		return Integer.valueOf(countsBand);
	}
	
    /**
     * <b>方法名：</b>setList<br> 
     * @param sql
     * @return
     */
	protected List setList(String sql) throws DBException{
		List list = new ArrayList();
		list = jdbcHelper.queryForList(sql);
		return list;
    }
	
	/**
	 * <b>方法名：</b>setExcuteSql<p>
	 * 公式：　LIMIT ((pageIndex-1)*pageSize),pageSize
	 * </p>
	 * @param sql
	 * @return
	 */
	protected String setExcuteSql(String sql, int startBand, int endBand)  throws PageException{
		StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer.append(new StringBuilder(" ").append(sql).append(" ").toString());
		
		// With no records nowPage stays at 0, which gives an offset of -20 for size 20. Clamping
		// turns that into LIMIT 0,20 instead of a negative offset.
		startBand=(startBand<0)?0:startBand;
		endBand=(endBand<0)?0:endBand;

		sqlBuffer.append(new StringBuilder(" LIMIT ").append(startBand).append(",")
				.append(endBand).append(" ").toString());
		return sqlBuffer.toString();
	}

	/**
	 * Example: page 3 of size 20 has offset 40 and count 20, giving rows 41 to 60, and the base
	 * then trims 60 to the total. With no data, the -20 offset gives end 0 and start 1.
	 */
	protected PageInfo setStartAndEndBandToDisplay(PageInfo pageInfo) {
	    //结束行加上开始行
		pageInfo.setEndBand(pageInfo.getStartBand()+pageInfo.getEndBand());
		//显示开始行显示加１
		// 没有数据时当前页为0，开始行不小于第1行
		pageInfo.setStartBand(Math.max(pageInfo.getStartBand(), 0)+1);
		return pageInfo;
	}
}
