/*
 * Names the validation types a column rule may list. ExcelValidateImp compares each trimmed,
 * upper-cased rule token with these strings, and VALIDATE_ALL joins every name with commas for its
 * unsupported-rule check and error message.
 */
package com.garvanix.file.excel;

public interface IExcelValidateContants {

	/**
	 * 校验：非空
	 */
	public String NULL = "NULL";
	
	/**
	 * 校验：数字
	 */
	public String NUM = "NUM";

	/**
	 * 校验：正整数
	 */
	public String INTEGE = "INTEGE";

	/**
	 * 校验：浮点数
	 */
	public String FLOAT = "FLOAT";

	/**
	 * 校验：电话号码
	 */
	public String TELEPHONE = "TELEPHONE";

	/**
	 * 校验：手机号码
	 */
	public String MOBILE = "MOBILE";
	
	/**
	 * 校验：邮箱
	 */
	public String EMAIL = "EMAIL";

	/**
	 * 校验：身份证
	 */
	public String IDCARD = "IDCARD";
	
	/**
	 * 校验：图片
	 */
	public String PICTURE = "PICTURE";
	
	/**
	 * 校验：邮编
	 */
	public String ZIPCODE = "ZIPCODE";

	/**
	 * 校验：用户名
	 */
	public String USERNAME = "USERNAME";

	/**
	 * 支持校验
	 */
	public String VALIDATE_ALL = "NULL,NUM,INTEGE,FLOAT,TELEPHONE,MOBILE,EMAIL,IDCARD,PICTURE,ZIPCODE,USERNAME";

}
