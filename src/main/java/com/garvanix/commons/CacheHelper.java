package com.garvanix.commons;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 类型: 缓存帮助类
 * 说明: 以名称存取缓存中的对象
 */
public class CacheHelper {
	/**
	 * 静态属性：存放缓存的Map
	 */
	static private Map map = Collections.synchronizedMap(new HashMap());
	
	private CacheHelper() {
		
	}
	
	/**
	 * 方法：设置缓存中的某一对象
	 * @param key
	 * @param obj
	 */
	public static void setCache(String key, Object obj) {
		// The map is static and shared by every caller; each call is synchronized on it.
		map.put(key, obj);
	}
	
	/**
	 * 方法：获取缓存中的某一对象
	 * @param key
	 * @return Object
	 */
	public static Object getCache(String key) {
		return map.get(key);
	}
	
	/**
	 * 方法：清除缓存中的所有对象
	 */
	public static void clearCache() {
		map.clear();
	}

	/**
	 * 方法：获取整个的Map
	 * @return Map
	 */
	public static Map getCaheMap() {
		// The live map is returned, so changes made by the caller alter the cache itself.
		return map;
	}
}
