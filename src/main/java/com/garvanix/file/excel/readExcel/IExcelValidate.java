package com.garvanix.file.excel.readExcel;

import java.util.Map;

/**
 * Callback for checked reads. Each row goes either to validate or, once per failed check, to
 * validateError. getValidateMap is asked again for every row, and returning null disables checks
 * for that row. complete runs once after the last row.
 */
public interface IExcelValidate {
	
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

	/**
	 * @Title: validateError.java
	 * @Package com.garvanix.file.excel.readExcel
	 * @Description: TODO(校验错误之后的操作)
	 * @param row
	 *            行位置
	 * @param col
	 *            列位置
	 * @param error
	 *            错误信息
	 * @param cellList
	 *            实体bean，格式由解析决定
	 * @return_type void
	 */
	public void validateError(int row, int col, String error,String[] cellList) throws Exception;

	/**
	 * @Title: getValidateMap.java
	 * @Package com.garvanix.file.excel.readExcel
	 * @Description: TODO(获取检验Map 只能检验当行所在行的校验)
	 * @param row
	 *            行位置
	 * @return 位置和类型存放于Map中
	 * @return_type Map
	 */
	public Map getValidateMap(int row);
	
}
