/*
 * Copies one column value onto an object by reflection. It looks for a setter declared on the
 * object's class whose uppercased name equals SET plus the column name, converts the value to fit
 * that setter's parameter, and invokes it.
 */
package com.garvanix.jdbc.procedure;

import com.garvanix.exception.DBException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.log4j.Logger;

public class DBProcedureUtil {
	private Logger logger = Logger.getLogger(DBProcedureUtil.class.getName());

	void setColumnValueByColumnName(String columnName, Object columnValue,
			Object obj) throws DBException {
		Class c = obj.getClass();
		// The method names are uppercased before they are compared with this string, so columnName
		// must already be uppercase. NAME matches setName, but name matches nothing.
		columnName = "SET" + columnName;
		// Only methods declared on the object's own class are searched, so inherited setters are
		// not found. When nothing matches, the loop ends without setting anything.
		Method[] methods = c.getDeclaredMethods();
		for (int i = 0; i < methods.length; i++) {
			Method method = methods[i];
			String setName = toUpper(method.getName());
			if (!columnName.equals(setName)) {
				continue;
			}
			try {
				// 参数类型与值一致时原样传入，小数也能映射
				Class type = method.getParameterTypes()[0];
				if (type.isInstance(columnValue)) {
					method.invoke(obj, columnValue);
				} else if (type != String.class && columnValue.getClass().toString().startsWith(
						"class java.math")) {
					method.invoke(obj,
							Integer.valueOf(columnValue.toString()));
				} else {
					method.invoke(obj, columnValue.toString());
				}
			} catch (IllegalArgumentException e) {
				logger
						.error("映射新对象" + c
								+ "失败，保持数据库类型与java类型一致\n" + e);
				throw new DBException("映射新对象" + c
						+ "失败，保持数据库类型与java类型一致\n" + e);
			} catch (IllegalAccessException e) {
				logger.error("映射新对象" + c + "失败\n" + e);
				throw new DBException("映射新对象" + c + "失败\n" + e);
			} catch (InvocationTargetException e) {
				logger.error("映射新对象" + c + "失败\n" + e);
				throw new DBException("映射新对象" + c + "失败\n" + e);
			}
			break;
		}
	}

	String toUpper(String text){
		if(text==null){
			return null;
		}
		return text.toUpperCase();
	}
}
