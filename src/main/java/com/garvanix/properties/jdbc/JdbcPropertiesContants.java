package com.garvanix.properties.jdbc;

/** 
* @ClassName: JdbcPropertiesContants 
* <p>Description: jdbc配置文件管理器常量接口</p> 
*/
public interface JdbcPropertiesContants {

}
