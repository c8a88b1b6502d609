/*
 * Loads a properties resource into the object itself, because the class extends Properties, so
 * later getProperty calls read the loaded keys. A subclass supplies the resource name through
 * getLoadProperteisFileName, and loadFromDefaultProperteisFileName passes that name to the private
 * loader. If the resource is missing or cannot be read, the loader logs the problem and rethrows
 * it as a plain Exception that names the file.
 */
package com.garvanix.properties;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

/** 
* <p>Description: 配置文件管理器抽象类 </p>
* @ClassName: AbsProperteis 
*/
public abstract class AbsProperteis extends Properties{
		/**
		 * 日志记录器
		 *
		 */
		private Logger logger = Logger.getLogger(AbsProperteis.class.getName());
		private static final long serialVersionUID = -2950108632416806608L;
		
		/**  
		 *	<p>Description: 从类加载路径读取properties文件</p> 
		 * @title loadFormClassLoadPath
		 * @param filename 文件名称 
		 */
		private void loadFromClassLoadPath(String filename) throws Exception {
			try {
				// The class loader resolves the name against the classpath roots, so a name like
				// cud.properties must sit at the root of the classpath, not beside the class.
				InputStream is=this.getClass().getClassLoader().getResourceAsStream(filename);
				if(is==null){
					logger.error("[ loadFormClassLoadPath(filename) ]  加载属性文件 [ filename="
							+filename+" ]出现异常!");
					throw new Exception("[ loadFormClassLoadPath(filename) ]  加载属性文件 [ filename="
							+filename+" ]出现异常!");
				}else{
					try {
						this.load(is);
					} finally {
						// Closing in finally releases the stream even when load throws partway
						// through.
						is.close();
					}
				}
			} catch (FileNotFoundException e) {
				logger.error("[ loadFormClassLoadPath(filename) ]属性文件[ filename="+filename+" ] 找不到!",e);
				throw new Exception("[ loadFormClassLoadPath(filename) ]属性文件[ filename="+filename+" ] 找不到!",e);
			}catch(IOException e){
				logger.error("[ loadFormClassLoadPath(filename) ]属性文件[ filename="+filename+" ]  读取操作异常!",e);
				throw new Exception("[ loadFormClassLoadPath(filename) ]属性文件[ filename="+filename+" ]  读取操作异常!",e);
			}
		}
		
		/**
		 *<p>Description: 加载配置文件 </p>
		 * @title loadFromDefaultProperteisFileName
		 * @throws Exception
		 */
		public void loadFromDefaultProperteisFileName() throws Exception{
			this.loadFromClassLoadPath(this.getLoadProperteisFileName());
		}
		
		/**
		 * <p>Description: 返回要加载的文件名称和后缀</p>
		 * @title getLoadProperteisFileName 
		 * @return 
		 */
		public abstract String getLoadProperteisFileName();
	
}
