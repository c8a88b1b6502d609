/*
 * Checks each row of a sheet, read by the inherited excute, against a per-row rule map supplied by
 * the IExcelValidate callback. validateRow turns the map of column index to comma-separated rule
 * names into a list of failures, each a String[] of message, row and column. excuteRow sends each
 * failure to validateError, or sends the whole row to validate when there is none, and complete
 * runs once after the last row. Each getInstance call opens the workbook and replaces the shared
 * static instance.
 */
package com.garvanix.file.excel.readExcel;

import com.garvanix.commons.Validate;
import com.garvanix.exception.FileException;
import com.garvanix.file.excel.IExcelValidateContants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jxl.Workbook;
import jxl.read.biff.BiffException;

import org.apache.log4j.Logger;

public class ExcelValidateImp extends ReadExcelMould implements IExcelValidateContants {

	private Logger logger = Logger.getLogger(ExcelValidateImp.class.getName());

	private IExcelValidate iexcelValidate;

	/**
	 * Holds the rule map of the row being checked and is replaced on each validateRow call.
	 */
	private Map validateMap;

	/**
	 * ExcelValidateImp
	 * 
	 * @param path
	 * @param excelByRead
	 * @param sheetNum
	 * @throws FileException
	 */
	private ExcelValidateImp(String path, IExcelValidate excelByRead,
			int sheetNum) throws FileException {
		try {
			workbook = Workbook.getWorkbook(new File(path));
			sheetNum = Integer.valueOf(Validate.isNullToDefault(sheetNum, "0")
					.toString());
			// An out-of-range sheet number raises an unchecked exception, which passes through
			// without being wrapped.
			sheet = workbook.getSheet(sheetNum);
			iexcelValidate = excelByRead;
		} catch (BiffException e) {
			logger.error(e);
			throw new FileException(e);
		} catch (IOException e) {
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
	public static ReadExcelMould getInstance(String path,
			IExcelValidate excelByRead) throws FileException {
		instance = new ExcelValidateImp(path, excelByRead, 0);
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
	public static ReadExcelMould getInstance(String path,
			IExcelValidate excelByRead, int sheetNum) throws FileException {
		instance = new ExcelValidateImp(path, excelByRead, sheetNum);
		return instance;
	}

	/**
	 * complete
	 * 
	 * @throws Exception
	 */
	void complete() throws Exception {
		iexcelValidate.complete();
	}

	/**
	 * validateRow
	 * 
	 * @param row
	 * @param values
	 * @throws FileException
	 */
	@SuppressWarnings("unchecked")
	private List validateRow(int row,String... values) throws FileException {

		// A null map, or any exception from getValidateMap, means the row has no rules, so
		// excuteRow hands it straight to validate.
		try {
			validateMap = iexcelValidate.getValidateMap(row);
			if (validateMap == null) {
				return null;
			}
		} catch (Exception e) {
			return null;
		}

		// 返回错误的结果集
		List results = new ArrayList();

		// 一行循环
		for (int k = 0; k < values.length; k++) {

			// 定义每个单元格的验证列表
			List validateValues = new ArrayList();
			String cell = values[k];

			// 每列循环
			Iterator iterator = validateMap.keySet().iterator();
			while (iterator.hasNext()) {
				Object key = iterator.next();
				String validateKey = key.toString();

				// Keys are column indexes, parsed from their string form such as "2", and only the
				// key equal to the current column k applies; a non-numeric key throws
				// NumberFormatException.
				int j = Integer.valueOf(validateKey);
				// 当前列配置了校验时
				if (k == j) {

					// Only the whole string is trimmed before splitting, so "num, null" gives
					// "NUM" and " NULL", and the second token matches no rule and reaches the
					// unsupported-rule error.
					String validateValue = validateMap.get(key).toString().trim().toUpperCase();
					// 单元格有多个验证
					validateValues.addAll(Arrays.asList(validateValue.split(",")));

					// 验证
					for (int z = 0; z < validateValues.size(); z++) {

						// Holds message, row and column, and is kept only when a message was set.
						String[] result = new String[3];

						// 对单元格每个验证循环
						String validateTempValue = validateValues.get(z)
								.toString();

						// Only NULL rejects an empty cell. Every other check lets empty cells pass
						// through notNull.
						if (validateTempValue.equals(NULL)) {
							if (cell.length() < 1) {
								result[0] = "空验证不通过";
							}
						}

						boolean notNull = false;
						if (cell.length() > 0) {
							notNull = true;
						}

						// For example, NUM accepts "-3.5" and ".5" but rejects "3.", because at
						// least one digit must follow the optional point.
						if (validateTempValue.equals(NUM)) {
							if (!cell.matches("^([+-]?)\\d*\\.?\\d+$")
									&& notNull) {
								result[0] = "数字验证不通过";
							}
						} else if (validateTempValue.equals(INTEGE)) {
							// INTEGE accepts "+12" and "0" and rejects "-1" and "1.0".
							if (!cell.matches("^([+]?)\\d+$") && notNull) {
								result[0] = "正整数验证不通过";
							}
						} else if (validateTempValue.equals(FLOAT)) {
							if (notNull) {
								try {
									// Float.valueOf also accepts forms that NUM rejects, such as
									// "1e3" or "3.".
									Float.valueOf(cell);
								} catch (Exception e) {
									result[0] = "浮点数验证不通过";
								}
							}
						} else if (validateTempValue.equals(TELEPHONE)) {
							// matches needs the whole cell to fit: "010-12345678" passes, and so
							// does a bare 7- or 8-digit number.
							if (!cell
									.matches("(\\d{3}-|\\d{4}-)?(\\d{8}|\\d{7})")
									&& notNull) {
								result[0] = "电话验证不通过";
							}
						} else if (validateTempValue.equals(MOBILE)) {
							// MOBILE needs exactly 11 digits starting with 13, 15 or 18.
							if (!cell.matches("^(13|15|18)[0-9]{9}$") && notNull) {
								result[0] = "手机号验证不通过";
							}
						} else if (validateTempValue.equals(ZIPCODE)) {
							if (!cell.matches("^\\d{6}$") && notNull) {
								result[0] = "邮编验证不通过";
							}
						} else if (validateTempValue.equals(EMAIL)) {
							if (!cell
									.matches("^([\\w-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([\\w-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$")
									&& notNull) {
								result[0] = "邮件验证不通过";
							}
						} else if (validateTempValue.equals(IDCARD)) {
							if (!cell
									.matches("([\\d]{6}(19|20)[\\d]{2}((0[1-9])|(10|11|12))([0|1|2][\\d]{1}|(30|31))[\\d]{3}[xX\\d{1}])|(^[0-9]{8}((0[1-9])|(10|11|12))([0|1|2][0-9]|(30|31))[0-9]{3}$)")
									&& notNull) {
								result[0] = "身份证验证不通过";
							}
						} else if (validateTempValue.equals(USERNAME)) {
							if (!cell.matches("^\\w+$") && notNull) {
								result[0] = "用户名验证不通过";
							}
						} else if (validateTempValue.equals(PICTURE)) {
							if (!cell
									.matches("(.*)\\.(jpg|bmp|gif|ico|pcx|jpeg|tif|png|raw|tga)$")
									&& notNull) {
								result[0] = "图片验证不通过";
							}
						} else if (!VALIDATE_ALL.contains(validateTempValue)) {
							logger.error("不支持的验证【" + validateTempValue + "】，支持验证" + VALIDATE_ALL);
							throw new FileException("不支持的验证"
									+ validateTempValue + "，支持验证"
									+ VALIDATE_ALL);
						}

						// 行索引
						result[1] = row + "";
						// 列索引
						result[2] = j + "";
						// Each failing rule adds its own entry, so a cell failing two rules gives
						// two results for the same column.
						if (result[0] != null) {
							results.add(result);
						}
					}
				}
			}
		}

		// Empty when no rule fails, which excuteRow treats like a row without rules.
		return results;
	}

	/**
	 * validate
	 * 
	 * @param row
	 * @param values
	 * @throws Exception
	 */
	void excuteRow(int row,String... values) throws Exception {

		// A row with any failure goes only to validateError, once per failure and with the full
		// row values.
		List error = validateRow(row,values);
		if (null != error && !error.isEmpty()) {
			for (int j = 0; j < error.size(); j++) {
				// error中依次存放 错误信息、行位置、列位置
				String[] temp = (String[]) error.get(j);
				// Row and column are parsed back from the strings stored by validateRow.
				iexcelValidate.validateError(Integer.valueOf(temp[1]),
						Integer.valueOf(temp[2]), temp[0], values);
			}
		} else {
			iexcelValidate.validate(row,values);
		}

	}

}
