/*
 * Holds one page of a paged query: the requested page and its neighbours, the total record and
 * page counts, the row band for the current page, the SQL that fetched it and the fetched rows. It
 * has only plain accessors; the database paging classes fill the values in a fixed order.
 */
package com.garvanix.page;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: PageInfo(分页数据对象) 
 */
public class PageInfo {
	// 首页
	private int fristPage;
	// 上两页
	private int lastTwoPage;
	// 上一页
	private int lastPage;
	// 当前页
	private int nowPage;
	// 下一页
	private int nextPage;
	// 下两页
	private int nextTwoPage;
	// 总页
	private int allPage;
	// 开始行
	private int startBand;
	// 结束行
	private int endBand;
	
	//分页
	private int pageSize;

	// 总记录数
	private int allBand;

	// 执行的sql
	private String executeSql;

	// 查询的结果
	private List list;

	/**
	 * Set to the current page minus two with no lower bound, so it can be zero or negative near
	 * the start. In the same way nextTwoPage is not capped at allPage.
	 */
	public int getLastTwoPage() {
		return lastTwoPage;
	}

	public void setLastTwoPage(int lastTwoPage) {
		this.lastTwoPage = lastTwoPage;
	}

	public int getNextTwoPage() {
		return nextTwoPage;
	}

	public void setNextTwoPage(int nextTwoPage) {
		this.nextTwoPage = nextTwoPage;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getNowPage() {
		return nowPage;
	}

	public void setNowPage(int nowPage) {
		this.nowPage = nowPage;
	}

	public int getFristPage() {
		return fristPage;
	}

	public void setFristPage(int fristPage) {
		this.fristPage = fristPage;
	}

	public int getLastPage() {
		return lastPage;
	}

	public void setLastPage(int lastPage) {
		this.lastPage = lastPage;
	}

	public int getAllPage() {
		return allPage;
	}

	public void setAllPage(int allPage) {
		this.allPage = allPage;
	}

	public int getNextPage() {
		return nextPage;
	}

	public void setNextPage(int nextPage) {
		this.nextPage = nextPage;
	}

	public String getExecuteSql() {
		return executeSql;
	}

	public void setExecuteSql(String executeSql) {
		this.executeSql = executeSql;
	}

	/**
	 * Returns a fresh empty ArrayList when no list was set. That list is not stored, so adding to
	 * it changes nothing here.
	 */
	public List getList() {
		return (list == null ? new ArrayList() : list);
	}

	public void setList(List list) {
		this.list = list;
	}

	public int getStartBand() {
		return startBand;
	}

	public void setStartBand(int startBand) {
		this.startBand = startBand;
	}

	public int getEndBand() {
		return endBand;
	}

	public void setEndBand(int endBand) {
		this.endBand = endBand;
	}

	public int getAllBand() {
		return allBand;
	}

	public void setAllBand(int allBand) {
		this.allBand = allBand;
	}

}
