/*
 * Supplies the classpath resource name and bean class that CUMPropertiesManager hands to its
 * loader.
 */
package com.garvanix.properties.CUM;

/** 
* <p>Description: CUM配置文件管理器常量接口</p>
* @ClassName: CUMPropertiesContants 
*/
public interface CUMPropertiesContants {
	
	public static final String LOADPROPERTEISFILENAME="cum.properties";
	
	public static final Class LOADPROPERTEISCLASS=CUMPropertiesBean.class;
	
}
