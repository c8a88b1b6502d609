/*
 * Turns a properties resource into a bean. getProperteisBean asks the subclass for the bean class,
 * and loadFromClass builds an instance with its no-argument constructor. It then loads the
 * subclass's file into this Properties map and calls each declared setter with the value stored
 * under that setter's name minus set, upper-cased. Any failure is logged and rethrown as
 * PropertiesException carrying the cause's text.
 */
package com.garvanix.properties;

import com.garvanix.exception.PropertiesException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.log4j.Logger;

/** 
* @ClassName: AbsProperteisByClass 
* <p>Description: 将配置文件数据装载到Bean对象的抽象类 </p>
*/
public abstract class AbsProperteisByClass extends AbsProperteis {
	/**
	 * 日志记录器
	 */
	private Logger logger = Logger.getLogger(AbsProperteisByClass.class.getName());
	private static final long serialVersionUID = -6167025790940773082L;
	
	//读取属性文件中set方法名称前缀
	private final String SET = "set";
	
	/**
	 * <p>Description: 从类路径下读取配置文档</p>
	 * @title loadFromClass 
	 * @param clazz 
	 * @return
	 * @throws PropertiesException 
	 */
	private Object loadFromClass(Class clazz) throws PropertiesException {
		
		// Only methods declared on the bean class itself are seen, so setters inherited from a
		// superclass are not filled.
		Method[] methods=clazz.getDeclaredMethods();
		try {
			Object obj=clazz.newInstance();
			// The file is read again on every call into the same map, so earlier keys stay unless
			// the file overwrites them.
			this.loadFromDefaultProperteisFileName();
			for(int i=0;i<methods.length;i++){
				Method method=methods[i];
				String name=method.getName();
				if(name.startsWith(SET)){
					// Example: setCreate gives key CREATE and setDivtdName gives DIVTDNAME. A key
					// absent from the file yields null, which is still passed to the setter.
					name=name.substring(SET.length()).toUpperCase();
					method.invoke(obj, this.getProperty(name));
				}
			}
			return obj;
		} catch (InstantiationException e) {
			logger.error("解析properties文件失败\n"+e);
			throw new PropertiesException("解析properties文件失败\n"+e);
		} catch (IllegalAccessException e) {
			logger.error("解析properties文件失败\n"+e);
			throw new PropertiesException("解析properties文件失败\n"+e);
		} catch (IllegalArgumentException e) {
			logger.error("解析properties文件失败\n"+e);
			throw new PropertiesException("解析properties文件失败\n"+e);
		} catch (InvocationTargetException e) {
			logger.error("解析properties文件失败\n"+e);
			throw new PropertiesException("解析properties文件失败\n"+e);
		} catch (Exception e) {
			logger.error("解析properties文件失败\n"+e);
			throw new PropertiesException("解析properties文件失败\n"+e);
		}
		
	}
	
	/**  
	 * <p>Description: 根据加载到的properties文件的Class类型，反射创建Class对象，将配置文件
	 * 中配置值数据赋给Class对象的字段属性</p> 
	 * @title getProperteisBean 
	 * @return
	 * @throws PropertiesException 
	 */
	public Object getProperteisBean() throws PropertiesException{
		return this.loadFromClass(this.getLoadProperteisClass());
	}

	/**  
	 * <p>Description: 返回加载的properteis文件名称全称加扩展名</p> 
	 * @title getLoadProperteisFileName 
	 * @return 
	 */
	@Override
	public abstract String getLoadProperteisFileName();
	
	/**  
	 * <p>Description: 返回解析的配置文件装载的Class类型</p> 
	 * @title getLoadProperteisClass 
	 * @return 
	 */
	public abstract Class getLoadProperteisClass();

}
