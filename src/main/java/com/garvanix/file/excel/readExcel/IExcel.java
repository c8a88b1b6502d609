package com.garvanix.file.excel.readExcel;

/**
 * Callback for plain reads. validate gets every row in order from 0, header rows included, then
 * complete runs once.
 */
public interface IExcel {

	/**
	 * @Title: validate.java
	 * @Package com.garvanix.file.excel.readExcel
	 * @Description: TODO(处理读到的行（校验通过的行）)
	 * @param cellList
	 *            实体bean，格式由解析决定
	 * @return_type void
	 */
	public void validate(int row,String[] cellList) throws Exception;

	/**
	 * @Title: complete.java
	 * @Package com.garvanix.file.excel.readExcel
	 * @Description: TODO(处理完成行的操作)
	 * @return_type void
	 */
	public void complete() throws Exception;

}
