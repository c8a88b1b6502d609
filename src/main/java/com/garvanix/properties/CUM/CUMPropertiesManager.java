/*
 * An eagerly created singleton that loads cum.properties into a CUMPropertiesBean once and keeps
 * it in a static field for all later calls. Loading goes through AbsProperteisByClass. Any
 * PropertiesException is logged and converted to CUMException with the file name prepended.
 */
package com.garvanix.properties.CUM;

import com.garvanix.exception.CUMException;
import com.garvanix.exception.PropertiesException;
import com.garvanix.properties.AbsProperteisByClass;

import org.apache.log4j.Logger;

/** 
* <p>Description: CUM配置管理器 </p>
* @ClassName: CUMPropertiesManager 
*/
public class CUMPropertiesManager extends AbsProperteisByClass implements CUMPropertiesContants {
	private Logger logger = Logger.getLogger(CUMPropertiesManager.class.getName());
	private static final long serialVersionUID = 3073894544393637580L;
	/**
	 * Null until the first successful load; a failure keeps it null, so the next call retries.
	 */
	private static CUMPropertiesBean cumPropertiesBean=null;
	private static CUMPropertiesManager instance=new CUMPropertiesManager();
	
	
	
	
	private CUMPropertiesManager(){
		super();
	}
	
	public static CUMPropertiesManager getInstance(){
		return instance;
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
	
 	
 	public CUMPropertiesBean getCUMPropertiesBean() throws CUMException{
 		try {
 			if(cumPropertiesBean==null){
 				// The cast holds because getLoadProperteisClass returns CUMPropertiesBean.class,
 				// which is the class newInstance creates.
 				cumPropertiesBean=(CUMPropertiesBean) this.getProperteisBean();
 			}
 		} catch (PropertiesException e) {
 			logger.error("读取"+this.getLoadProperteisFileName()+"文件失败\n"+e);
 			throw new CUMException("读取"+this.getLoadProperteisFileName()+"文件失败\n"+e);
 		}
		return cumPropertiesBean;
	}
}
