package com.garvanix.DBFormat;

/**
 * 类型: 数据库常量格式类
 * 说明: 数据库MySql的格式类,存放MySql数据库中的各常量。与该数据库相关的类型转化,
 * 格式化等函数都放这里
 */
class DBFormatForMySql extends IDBFormat{
	/**
	 * 构造函数：对父类中的常量进行赋值
	 */
	DBFormatForMySql() {
		// MessageFormat replaces {0} with the column name unchanged.
		this.dateFormat = "{0}";//MySql日期格式转换的字符串,MySql的日期类型经验取出来就是YYYY-MM-DD hh:mm:ss的格式,所以此处不做特殊转换,只取传入过来的字段名而已
		this.charFormat = "{0}";//MySql字符替换的字符串,MySql的不需要替换,只取传入过来的字段名而已
	}
}
