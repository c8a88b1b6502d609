/*
 * Names the resource and bean class the CUD manager loads; the file is resolved from the classpath
 * root.
 */
package com.garvanix.properties.CUD;

/** 
* @ClassName: ICUDPropertiesContants 
* <p>Description: CUD配置文件管理器常量接口</p> 
*/
public interface ICUDPropertiesContants {

	public static final String LOADPROPERTEISFILENAME="cud.properties";
	
	public static final Class LOADPROPERTEISCLASS=CUDPropertiesBean.class;

}
