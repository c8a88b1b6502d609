/*
 * Runs the shared paging steps for SQL databases: it counts all records, derives the page count,
 * clamps the current page and builds the neighbour page numbers. A subclass then turns the page
 * into a row band, a paging SQL statement and a row list. Subclasses supply the count, band, SQL
 * and query steps, and they may hook in before and after the data query, which runs between the
 * two hooks.
 */
package com.garvanix.page.database;

import com.garvanix.exception.DBException;
import com.garvanix.exception.PageException;
import com.garvanix.page.AbsPageInfoMould;
import com.garvanix.page.PageInfo;

import java.util.List;

/**
 * <b>类描述：</b></br>
 * 通过 数据库自带语句查询，得出
 * </p>
 */
public abstract class AbsPageInfoMouldByDatabase extends  AbsPageInfoMould{
	/**
	 * <b>方法名：</b> init(初始化)
	 * 
	 * @param nowPage
	 *            当前页
	 * @param pageSize
	 *            分页
	 * @param sql
	 *            查询sql
	 * @throws DBException
	 * @throws PageException
	 */
	public void init(int nowPage, int pageSize, String sql) throws DBException,
			PageException {
		if(nowPage<=0){
			nowPage=NOWPAGE;
		}
		
		// 初始化分页
		if (pageSize <= 0) {
			pageSize = PAGESIZE;
		}
		// 当前页
		page.setNowPage(nowPage);

		// 分页
		page.setPageSize(pageSize);

		// 总多少条记录
		page.setAllBand(setAllBand(sql));

		// 总多少页
		page.setAllPage(page.getAllBand() / page.getPageSize());

		// 有余数则多一页
		if ((page.getAllBand() % page.getPageSize()) != 0) {
			// Ceiling division: 45 records at 20 per page give 45/20 = 2 with remainder 5, so
			// allPage becomes 3.
			page.setAllPage(page.getAllPage() + 1);
		}

		// 首页
		page.setFristPage(0);

		// 总页
		page.setAllPage(page.getAllPage());

		// 当前页限制在 1 到总页数之间
		if (page.getNowPage() < 1) {
			page.setNowPage(1);
		}

		// With no records allPage is 0, so a page already raised to 1 drops to 0 here. Subclasses
		// treat nowPage 0 as the empty case.
		if (page.getNowPage() > page.getAllPage()) {
			page.setNowPage(page.getAllPage());
		}

		// 上两页（由限制后的当前页得出）
		page.setLastTwoPage(page.getNowPage() - 2);

		// 上一页
		page.setLastPage(page.getNowPage() - 1);

		// 下一页
		page.setNextPage(page.getNowPage() + 1);

		// 下两页
		page.setNextTwoPage(page.getNowPage() + 2);

		// 开始行和 结束
		page = setStartAndEndBand(page);

		// 最后运行的sql
		page.setExecuteSql(setExcuteSql(sql, page.getStartBand(), page
				.getEndBand()));
		
		// 查询数据前
		beforeGetExcuteSql(sql,page);
		
		// 查询数据
		page.setList(setList(page.getExecuteSql()));
		
		// 查询数据后
		afterGetExcuteSql(sql,page);

		// Runs after the data query, so the SQL was built from the raw band and this step only
		// converts it for display. The check below then trims the end: for example, page 3 of 45
		// rows ends at 45, not 60.
		page = setStartAndEndBandToDisplay(page);

		// 结束行不超过总记录数
		if (page.getEndBand() > page.getAllBand()) {
			page.setEndBand(page.getAllBand());
		}
	}

	//是否处理结束行和开始行
	protected abstract PageInfo setStartAndEndBand(PageInfo page) throws PageException;
	
	//是否处理结束行和开始行显示
	protected abstract PageInfo setStartAndEndBandToDisplay(PageInfo page) throws PageException;
	
	//查询的所有行
	protected abstract int setAllBand(String sql) throws PageException;

	//查询用的executeSql
	protected abstract String setExcuteSql(String sql, int startBand, int endBand) throws PageException;
	
	// 查询当前页数据
	protected abstract List setList(String excuteSql) throws DBException , PageException;
	
	//查询数据前
	protected void beforeGetExcuteSql(String sql,PageInfo page) throws DBException {
		
	};
	
	//查询数据后
	protected void afterGetExcuteSql(String sql,PageInfo page) throws DBException {
		
	};
}
