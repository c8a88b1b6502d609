package com.garvanix.file.excel;

import com.garvanix.exception.FileException;
import com.garvanix.file.excel.readExcel.ExcelImp;
import com.garvanix.file.excel.readExcel.ExcelValidateImp;
import com.garvanix.file.excel.readExcel.IExcel;
import com.garvanix.file.excel.readExcel.IExcelValidate;

/**
 * ExcelManager类的定义：
 */
public class ExcelManager {

	private static ExcelManager instance;

	private ExcelManager() {
		// 防止new新实例
	}

	/**
	 * Returns a new manager on every call; it holds no state.
	 */
	public static synchronized ExcelManager getInstance() {
		instance = new ExcelManager();
		return instance;
	}

	/**
	 * @Title: writeExcel.java
	 * @Package com.garvanix.file.excel
	 * @Description: TODO(写入excel行)
	 * @return_type ExcelBean
	 */
	public ExcelBean writeExcel(String path, String sheetName, boolean isOld) throws FileException {
		// Opens the workbook at once. With isOld and an existing file, its sheets are copied and
		// the new sheet goes in at index 0.
		return WriteExcel.getInstance(path, sheetName, isOld);
	}

	/**
	 * @Title: readExcel.java
	 * @Package com.garvanix.file.excel
	 * @Description: TODO(读取excel行)
	 * @return_type ExcelBean
	 */
	public ExcelBean readExcel(String path, IExcel iExcel) throws FileException {
		// The file must already exist and be readable, and failures surface as FileException. No
		// row is handed to iExcel until excute is called on the result.
		return ExcelImp.getInstance(path, iExcel);
	}

	/**
	 * @Title: readExcel.java
	 * @Package com.garvanix.file.excel
	 * @Description: TODO(读取excel行，并进行校验，校验类型有：非空、数字、电话、手机、邮箱、身份证、图片)
	 * @return_type ExcelBean
	 */
	public ExcelBean readExcel(String path, IExcelValidate iExcel) throws FileException {
		// Rows that fail the column checks go to validateError instead of validate.
		return ExcelValidateImp.getInstance(path, iExcel);
	}
	
	/**
	 * @Title: writeExcel.java
	 * @Package com.garvanix.file.excel
	 * @Description: TODO(写入excel行)
	 * @return_type ExcelBean
	 */
	public ExcelBean writeExcel(String path, String sheetName, int sheetNum, boolean isOld) throws FileException {
		// sheetNum is the index where the new sheet is inserted.
		return WriteExcel.getInstance(path, sheetName, sheetNum, isOld);
	}

	/**
	 * @Title: readExcel.java
	 * @Package com.garvanix.file.excel
	 * @Description: TODO(读取excel行)
	 * @return_type ExcelBean
	 */
	public ExcelBean readExcel(String path, IExcel iExcel, int sheetNum) throws FileException {
		return ExcelImp.getInstance(path, iExcel, sheetNum);
	}

	/**
	 * @Title: readExcel.java
	 * @Package com.garvanix.file.excel
	 * @Description: TODO(读取excel行，并进行校验，校验类型有：非空、数字、电话、手机、邮箱、身份证、图片)
	 * @return_type ExcelBean
	 */
	public ExcelBean readExcel(String path, IExcelValidate iExcel, int sheetNum) throws FileException {
		return ExcelValidateImp.getInstance(path, iExcel, sheetNum);
	}

}
