package com.garvanix.file.excel.readExcel;

import com.garvanix.commons.Validate;
import com.garvanix.exception.FileException;
import com.garvanix.file.excel.ExcelBean;

import java.io.File;
import java.io.IOException;

import jxl.Workbook;
import jxl.read.biff.BiffException;

import org.apache.log4j.Logger;

/**
 * Reader that passes every row unchanged to IExcel.validate, with no checks.
 */
public class ExcelImp extends ReadExcelMould {

	private Logger logger = Logger.getLogger(ExcelImp.class.getName());

	private IExcel iexcel;

	/**
	 * ExcelImp
	 * 
	 * @param path
	 * @param excelByRead
	 * @param sheetNum
	 * @throws FileException
	 */
	private ExcelImp(String path, IExcel excelByRead, int sheetNum) throws FileException {
		try {
			// The workbook opened here is closed by excute, or here when the sheet number is wrong.
			workbook = Workbook.getWorkbook(new File(path));
			sheetNum = Integer.valueOf(Validate.isNullToDefault(sheetNum, "0").toString());
			// sheetNum counts from 0.
			sheet = workbook.getSheet(sheetNum);
			iexcel = excelByRead;
		} catch (BiffException e) {
			logger.error(e);
			throw new FileException(e);
		} catch (IOException e) {
			logger.error(e);
			throw new FileException(e);
		} catch (IndexOutOfBoundsException e) {
			// 页号超出时关闭已打开的工作簿
			workbook.close();
			logger.error(e);
			throw new FileException(e);
		}
	}

	/**
	 * getInstance
	 * 
	 * @param path
	 * @param excelByRead
	 * @return
	 * @throws FileException
	 */
	public static synchronized ExcelBean getInstance(String path, IExcel excelByRead) throws FileException {
		// Each call replaces the shared static instance in ReadExcelMould.
		instance = new ExcelImp(path, excelByRead, 0);
		return instance;
	}

	/**
	 * getInstance
	 * 
	 * @param path
	 * @param excelByRead
	 * @param sheetNum
	 * @return
	 * @throws FileException
	 */
	public static synchronized ExcelBean getInstance(String path, IExcel excelByRead, int sheetNum) throws FileException {
		instance = new ExcelImp(path, excelByRead, sheetNum);
		return instance;
	}

	/**
	 * validate
	 * 
	 * @param row
	 * @param values
	 * @throws Exception
	 */
	void excuteRow(int row,String... values) throws FileException, Exception {
		// An exception here is wrapped by excute, which stops at this row.
		iexcel.validate(row,values);
	}

	/**
	 * complete
	 * 
	 * @throws Exception
	 */
	void complete() throws Exception {
		iexcel.complete();
	}

}
