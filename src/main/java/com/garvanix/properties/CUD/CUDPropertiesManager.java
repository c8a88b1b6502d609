/*
 * An eagerly created singleton that binds the CUD loader to cud.properties and CUDPropertiesBean
 * through the constant interface, and caches the built bean in a static field.
 */
package com.garvanix.properties.CUD;

import com.garvanix.exception.PropertiesException;
import com.garvanix.properties.AbsProperteisByClass;

import org.apache.log4j.Logger;

/** 
* @ClassName: CUDPropertiesManager 
* <p>Description: CUD配置管理器</p> 
*/
public class CUDPropertiesManager extends AbsProperteisByClass implements ICUDPropertiesContants{
	private Logger logger = Logger.getLogger(CUDPropertiesManager.class.getName());
	private static final long serialVersionUID = -1895203595990285155L;
	/**
	 * Stays null until the first successful load. A failed load leaves it null, so the next call
	 * tries the file again.
	 */
	private static CUDPropertiesBean cudPropertiesBean=null;
	private static CUDPropertiesManager instance=new CUDPropertiesManager(); 
	

	private CUDPropertiesManager(){}
	
	public static CUDPropertiesManager getInstance(){
		return instance;
	}

	public CUDPropertiesBean getCUDPropertiesBean() throws PropertiesException{
		if(cudPropertiesBean==null){
			try {
				// Once cached, later calls return the same bean even if the file changes.
				cudPropertiesBean=(CUDPropertiesBean) this.getProperteisBean();
			} catch (PropertiesException e) {
				logger.error("读取"+this.getLoadProperteisFileName()+"文件失败\n"+e);
				// The PropertiesException is wrapped again with the file name added.
				throw new PropertiesException("读取"+this.getLoadProperteisFileName()+"文件失败\n"+e);
			}
		}
		return cudPropertiesBean;
	}

	/**
	 * (non-Javadoc)
	 * @Override
	 * @see com.garvanix.properties.AbsProperteisByClass#getLoadProperteisFileName()
	 */
	@Override
	public String getLoadProperteisFileName() {
		return LOADPROPERTEISFILENAME;
	}

	/**
	 * (non-Javadoc)
	 * @Override
	 * @see com.garvanix.properties.AbsProperteisByClass#getLoadProperteisClass()
	 */
	@Override
	public Class getLoadProperteisClass() {
		return LOADPROPERTEISCLASS;
	}

}
