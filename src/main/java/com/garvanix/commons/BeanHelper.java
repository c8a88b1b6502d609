package com.garvanix.commons;

import com.garvanix.exception.RefertException;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 类型: Bean对象帮助类
 * 说明: 针对Bean对象的一些操作,比如映射,提供对象的内容
 */
public class BeanHelper {
	
	/**
	 * 方法：根据对象返回对象内的字段与相应的内容
	 * @param object
	 * @return String
	 * @throws RefertException
	 */
	public static String toString(Object object) throws RefertException {
		if (object == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		Class c = object.getClass();
		// getMethods returns only public methods, inherited ones included, while getDeclaredFields
		// returns only fields of this class.
		Method methods[] = c.getMethods();
		Field fields[] = c.getDeclaredFields();
		sb.append("[");
		for (int i = 0; i < fields.length; i++) {
			Field field = fields[i];
			String fieldName = field.getName();
			for (int j = 0; j < methods.length; j++) {
				Method method = methods[j];
				String methodName = method.getName();
				// The getter is the public method named get plus the field name, in any case.
				if (methodName.equalsIgnoreCase("GET" + fieldName)) {//如果实现了get操作,那么再输出
					try {
						sb.append(fieldName + "=" + method.invoke(object));
					} catch (IllegalArgumentException e) {
						throw new RefertException("映射新对象" + c + "失败\n" + e);
					} catch (IllegalAccessException e) {
						throw new RefertException("映射新对象" + c + "失败\n" + e);
					} catch (InvocationTargetException e) {
						throw new RefertException("映射新对象" + c + "失败\n" + e);
					}
					break;
				}
			}
			// A comma is added after every field except the last, even when no getter matched, so
			// a field without a getter leaves an empty slot.
			if (i < fields.length - 1) {//如果在最后一条字段,那么不进行","的操作
				sb.append(",");
			}
		}
		sb.append("]");
		return sb.toString();
	}
	
	/**
	 * 方法：根据以one=one,two=two,three=three的字符串,生成相应的Map
	 * @param stringByMap
	 * @return Map
	 */
	public static Map refertForMap(String stringByMap) {
		if (Validate.isNull(stringByMap)) {
			return null;
		}
		// Values that themselves contain a comma or an equals sign are split apart and dropped.
		String[] kvs = stringByMap.split(",");
		Map map = new HashMap();
		for (int i = 0; i < kvs.length; i++) {
			String[] kv = kvs[i].split("=");
			// Pairs that do not split into exactly two parts, such as an empty value "a=" or
			// "a=b=c", are skipped.
			if (kv.length == 2) {//如果value为空，那么无需获取
				String key = "";
				try {
					// Keys are trimmed and upper-cased, so "name" and "NAME" collide and the later
					// one wins.
					key = kv[0].trim().toUpperCase();
				} catch (RuntimeException e) {
					continue;
				}
				String value = kv[1];
				map.put(key, value);
			}
		}
		return map;
	}
	
	/**
	 * 方法：根据以one=one,two=two,three=three的字符串,映射对应的对象
	 * @param stringByObject
	 * @return Object
	 * @throws RefertException
	 */
	public static Object refertForObject(String stringByObject, Object obj) throws RefertException {
		if (Validate.isNull(stringByObject)) {
			return null;
		}
		String[] kvs = stringByObject.split(",");
		for (int i = 0; i < kvs.length; i++) {
			String[] kv = kvs[i].split("=");
			if (kv.length == 2) {//如果value为空，那么无需获取
				String key = "";
				try {
					key = kv[0].trim().toUpperCase();//map的key是大写的
				} catch (RuntimeException e) {
					continue;
				}
				// The value is not trimmed, so a leading space stays on it.
				String value = kv[1];
				setObject(key, value, obj);
			}
		}
		return obj;
	}
	
	/**
	 * 方法：根据Map对Bean进行映射
	 * @param map
	 * @param obj
	 * @return Object
	 * @throws RefertException
	 */
	public static Object refertForObjectByMap(Map map, Object obj) throws RefertException {
		try {
			if (Validate.isNull(map)) {
				return null;
			}
			if (Validate.isNull(obj)) {
				throw new RefertException("映射成的对象不能为空");
			}
			// Each entry is set as it is, so a value that contains a comma or an equals sign stays
			// whole.
			Iterator iterator = map.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				setObject(entry.getKey().toString().trim().toUpperCase(), String.valueOf(entry.getValue()), obj);
			}
			return obj;
		} catch (Exception e) {
			throw new RefertException(e);
		}
	}
	
	/**
	 * 方法：根据key,和value对对象进行set操作 
	 * @param key
	 * @param value
	 * @param obj
	 * @return Object
	 * @throws RefertException
	 */
	public static Object setObject (String key, Object value, Object obj) throws RefertException {
		Class c = obj.getClass();
		String name = "SET" + key;//由于bean没有key,只有他的get与set操作,而get与set中又有key,且key为大写,所以现在就是要让bean对象调用他的set操作,所以他的前面要加set
		// getMethods includes inherited public setters; the first one whose upper-cased name
		// matches and whose one parameter takes a String is invoked.
		Method methods[] = c.getMethods();
		// A null value becomes an empty string, so a setter always receives a String.
		Object o = Validate.isNullToDefault(value, "");
		String setValue = o.toString();
		for (int i = 0; i < methods.length; i++) {
			Method method = methods[i];
			String setName = method.getName().toUpperCase();
			Class[] types = method.getParameterTypes();
			if (name.equals(setName) && types.length == 1 && types[0].isAssignableFrom(String.class)) {//方法名为set+key(不区大小写)
				try {
					method.invoke(obj, setValue);
				} catch (IllegalArgumentException e) {
					throw new RefertException("映射新对象" + c + "失败\n" + e);
				} catch (IllegalAccessException e) {
					throw new RefertException("映射新对象" + c + "失败\n" + e);
				} catch (InvocationTargetException e) {
					throw new RefertException("映射新对象" + c + "失败\n" + e);
				}
				break;
			}
		}
		return obj;
	}
	
	/**
	 * 方法：根据request生成相应的Map
	 * @param request
	 * @return Map
	 * @throws RefertException
	 */
	public static Map refertForMapByRequest(HttpServletRequest request) throws RefertException {
		try {
			Enumeration e = request.getParameterNames();
			Map initMap = new HashMap();
			while (e.hasMoreElements()) {
				String name = (String) e.nextElement();
				String value = request.getParameter(name);
				// Multi-valued parameters keep only the first value that getParameter returns.
				initMap.put(name.toUpperCase(), value);//无论表单提交的字段名称为大小或者小写,最后拼出的字段名都是大写
			}
			return initMap;
		} catch (Exception e) {
			throw new RefertException("获取页面信息失败\n" + e);
		}
	}
	
	/**
	 * 方法：根据request对Bean进行映射
	 * @param request
	 * @param obj
	 * @return Object
	 * @throws RefertException
	 */
	public static Object refertForObjectByRequest(HttpServletRequest request, Object obj) throws RefertException {
		try {
			Map map = BeanHelper.refertForMapByRequest(request);
			BeanHelper.refertForObjectByMap(map, obj);
			return obj;
		} catch (Exception e) {
			throw new RefertException(e);
		}
	}
}
