package com.garvanix.commons;

/**
 * 类型: 校验帮助类
 * 说明: 判断对象是否为空,为空时取默认值
 */
public class Validate {
	private Validate() {
		
	}
	
	/**
	 * 方法：判断对象是否为空(null或空白字符串)
	 * @param object
	 * @return boolean
	 */
	public static boolean isNull(Object object) {
		if (object == null) {
			return true;
		}
		// Only strings are checked for content; lists, maps and beans are checked for null alone.
		return object instanceof String && ((String) object).trim().length() == 0;
	}
	
	/**
	 * 方法：判断对象是否不为空
	 * @param object
	 * @return boolean
	 */
	public static boolean noNull(Object object) {
		return !isNull(object);
	}
	
	/**
	 * 方法：对象为空时返回默认值
	 * @param object
	 * @param defaultValue
	 * @return Object
	 */
	public static Object isNullToDefault(Object object, Object defaultValue) {
		// A blank string counts as empty and yields defaultValue, while an empty list or map is
		// returned as it is.
		return isNull(object) ? defaultValue : object;
	}
}
