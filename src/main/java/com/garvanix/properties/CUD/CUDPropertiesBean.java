/*
 * Holds nine string settings that AbsProperteisByClass fills reflectively from the CUD properties
 * file. Each setter stores its value as given. Each getter returns its value only when it is
 * non-null; otherwise it throws PropertiesException naming the upper-cased key to check, such as
 * CREATE for getCreate.
 */
package com.garvanix.properties.CUD;

import com.garvanix.exception.PropertiesException;

/** 
* <p>Description: CUD属性文件对象封装类</p>
* @ClassName: CUDPropertiesBean 
*/
public class CUDPropertiesBean {
			private String create;
			private String update;
			private String delete;
			private String toString;
			private String toDate;
			private String toSet;
			private String toWhere;
			private String dot;
			private String and;
			
			/**
			 * The public no-argument constructor is what clazz.newInstance() needs to build this
			 * bean before the setters are invoked.
			 */
			public CUDPropertiesBean(){
				
			}

			public String getCreate() throws PropertiesException {
				return this.validateNull(create,"create");
			}

			/**
			 * The loader derives the key CREATE from this setter's name, so renaming a setter
			 * changes the key it reads.
			 */
			public void setCreate(String create) {
				this.create = create;
			}

			public String getUpdate() throws PropertiesException {
				return this.validateNull(update,"update");
			}

			public void setUpdate(String update) {
				this.update = update;
			}

			public String getDelete() throws PropertiesException {
				return this.validateNull(delete,"delete");
			}

			public void setDelete(String delete) {
				this.delete = delete;
			}

			public String getToString() throws PropertiesException {
				return this.validateNull(toString,"toString");
			}

			public void setToString(String toString) {
				this.toString = toString;
			}

			public String getToDate() throws PropertiesException {
				return this.validateNull(toDate,"toDate");
			}

			public void setToDate(String toDate) {
				this.toDate = toDate;
			}

			public String getToSet() throws PropertiesException {
				return this.validateNull(toSet,"toSet");
			}

			public void setToSet(String toSet) {
				this.toSet = toSet;
			}

			public String getToWhere() throws PropertiesException {
				return this.validateNull(toWhere,"toWhere");
			}

			public void setToWhere(String toWhere) {
				this.toWhere = toWhere;
			}

			public String getDot() throws PropertiesException {
				return this.validateNull(dot,"dot");
			}

			public void setDot(String dot) {
				this.dot = dot;
			}

			public String getAnd() throws PropertiesException {
				return this.validateNull(and,"and");
			}

			public void setAnd(String and) {
				this.and = and;
			}
		
			/**
			 * The upper-cased name in the message matches the key the loader used, e.g. toWhere is
			 * reported as TOWHERE. An empty string passes; only null is rejected.
			 */
			private String validateNull(String string,String name) throws PropertiesException{
				if(name==null){
					throw new PropertiesException("配置项名称不能为空");
				}
				if(string==null){
					throw new PropertiesException("获取配置文件信息失败，检查配置文件中属性："+name.toUpperCase());
				}
				return string;
			}
}
