/*
 * Pages on Oracle with ROWNUM. The band holds one-based first and last row numbers: an inner
 * select keeps rows up to the last one and an outer select filters from the first. The band is
 * already in display form, so the display step returns the page unchanged. The total comes from
 * COUNT(*) over the wrapped query.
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
 * oracle 的分页处理方式
 * <p>
 */
class PageInfoByOracle extends AbsPageInfoMouldByDatabase {

	private Logger logger = Logger.getLogger(PageInfoByOracle.class.getName());

	/**
	 * 分页公式：　SELECT * FROM (SELECT a.*,ROWNUM row_num FROM ( sql ) a WHERE
	 * ROWNUM <= endBand ) b WHERE b.row_num >= startBand
	 * 
	 * <br>
	 * 其中sql是查询语句本身。</p>
	 * 
	 * @param pageInfo
	 * @return
	 */
	protected PageInfo setStartAndEndBand(PageInfo pageInfo) {
		// 开始行
		// 没有数据时当前页为0，开始行不小于第1行
		pageInfo.setStartBand(Math.max((pageInfo.getNowPage() - 1) * pageInfo.getPageSize() + 1, 1));
		// 结束行
		pageInfo.setEndBand(pageInfo.getStartBand()+pageInfo.getPageSize()-1 );
		// Example: page 3 of size 20 gives rows 41 to 60. With no data nowPage is 0, so (0-1)*20+1
		// is -19, Math.max raises it to 1, and the band is 1 to 20.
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
	 * 获取数据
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
		sqlBuffer.append(" SELECT * FROM ");
		// ROWNUM is aliased as row_num in the inner select so the outer WHERE can filter on it. As
		// a result the returned rows carry an extra row_num column.
		sqlBuffer.append(" (SELECT a.*,ROWNUM row_num FROM ( ");
		sqlBuffer.append(new StringBuilder(" ").append(sql).append(" ").toString());
		sqlBuffer.append(" ) a ");
		sqlBuffer
				.append(new StringBuilder(" WHERE ROWNUM <= ").append(endBand)
						.append(" ").toString());
		sqlBuffer.append(" ) b ");
		sqlBuffer.append(new StringBuilder(" WHERE b.row_num >= ").append(
								startBand).append(" ").toString());
		return sqlBuffer.toString();
	}

	protected PageInfo setStartAndEndBandToDisplay(PageInfo page) {
		return page;
	}
}
