/*
 * Shared constants for the CUM builders: the Java class names that mark a column as a date, and
 * the one- or two-letter codes for operation, column type and column role that are fed into the
 * configured MessageFormat patterns.
 */
package com.garvanix.CUM.properties;

/**
 * 配置文件中的字段常量
 */
public interface ICUMContants {
	//Java对象类型
	String[] COLUMNCLASSNAMES=new String[]{
			"java.sql.Timestamp",
			"java.sql.Date",
	 };
	static final String TABLENAMEMAP="updateMap";
	//前台属性
	static final String CLASS_NULL="null";
	static final String CLASS_NUM="num";
	static final String CLASS_DATE="date";
	
	//形式化字符
	static final String NULL="";
	static final String JAVASPLIT=";";
	static final String DOT=",";
	static final String MANAGERBODYLEFT="{";
	static final String MANAGERBODYRIGHT="}";
	
	
	/**
	 * Several codes share letters, e.g. D is both an operation and a column type, so the pattern
	 * position decides the meaning.
	 */
	public static final String OPERATETYPE_C = "C";
	public static final String OPERATETYPE_U = "U";
	public static final String OPERATETYPE_D = "D";
	public static final String COLUMNTYPE_S = "S";//String
	public static final String COLUMNTYPE_D = "D";//Date
	public static final String COLUMNROLE_P = "P";//PrimaryKey
	public static final String COLUMNROLE_C = "C";//create
	public static final String COLUMNROLE_S = "S";//修改特有 简单列S同样需要区别对待 是否是其他列的缓存，修改时隐藏
	public static final String COLUMNROLE_WU = "WU";//Watermark Update:修改水印那一列
	public static final String COLUMNROLE_WD = "WD";//Watermark Update:是删除水印标志
	
	

}
