package com.garvanix.file.excel;

import java.util.List;

/**
 * Shared contract for readers and writers. A writer rejects readLine, and a reader rejects add and
 * addRedList. excute either saves the workbook or walks every row.
 */
public interface ExcelBean {

	/**
	 * @Title: readLine.java
	 * @Package com.garvanix.file.excel
	 * @Description: TODO(读行)
	 * @return String[] 每行的每个cell存放于String[]中
	 * @throws Exception
	 * @return_type String[]
	 */
	public String[] readLine(int row) throws Exception;

	/**
	 * @Title: excute.java
	 * @Package com.garvanix.file.excel
	 * @Description: TODO(执行方法)
	 * @return_type void
	 */
	public void excute() throws Exception;

	/**
	 * @Title: add.java
	 * @Package com.garvanix.file.excel
	 * @Description: TODO(增加一行记录)
	 * @return_type void
	 */
	public void add(int row, String... values) throws Exception;
	
	/**
	 * @Title: addRedList.java
	 * @Package com.garvanix.file.excel
	 * @Description: TODO(待标红行)
	 * @return_type void
	 */
	public void addRedList(List redList) throws Exception;

}
