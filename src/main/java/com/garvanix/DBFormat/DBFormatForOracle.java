package com.garvanix.DBFormat;

/**
 * 类型: 数据库格式类
 * 说明: 数据库Oracle的格式类,存放Oracle数据库中的各常量。与该数据库相关的类型转化,
 * 格式化等函数都放这里
 */
class DBFormatForOracle extends IDBFormat{
	/**
	 * 构造函数：对父类中的常量进行赋值
	 */
	DBFormatForOracle() {
		// The doubled single quotes are MessageFormat escaping, so the output keeps single quotes,
		// as in to_char(col,'yyyy-MM-dd hh24:mi:ss').
		this.dateFormat = "to_char({0},''yyyy-MM-dd hh24:mi:ss'')";//Oracle日期格式转换的字符串
		this.charFormat = "to_char({0})";//Oracle字符替换的字符串
	}
}
