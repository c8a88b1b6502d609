/*
 * Abstract base that inherits property loading by class; its only method hands getProperteisBean
 * straight to the parent without changing the result.
 */
package com.garvanix.zapi;

import com.garvanix.exception.PropertiesException;
import com.garvanix.properties.AbsProperteisByClass;

/**
 * 与类匹配的配置文件信息
 *
 */
public  abstract class AbsPropertiesHelper extends AbsProperteisByClass {

	private static final long serialVersionUID = -8907772477787336213L;
	
	
	/**
	 * 读取配置文件信息，交由父类实现
	 * 
	 * @throws PropertiesException
	 */
	@Override
	public Object getProperteisBean() throws PropertiesException {
		
		return super.getProperteisBean();
	}
	

}
