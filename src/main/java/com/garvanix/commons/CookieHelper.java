/*
 * Writes and reads servlet cookies by name.
 */
package com.garvanix.commons;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 类型: Cookie帮助类
 * 说明: 操作Cookie，存取Cookie中的数据
 */
public class CookieHelper {
	/**
	 * 方法：向Cookie中添加key与value
	 * @param name
	 * @param value
	 * @param lifeCycle
	 * @param response
	 */
	public static void addCookie(String name, String value, int lifeCycle, HttpServletResponse response) {
		// If Validate judges any input null, the method returns without adding a cookie.
		if (Validate.isNull(name) || Validate.isNull(value) || Validate.isNull(lifeCycle)) {
			return;
		}
		Cookie cookie = new Cookie(name, value);
		// Under the servlet API, lifeCycle is in seconds, zero deletes the cookie and a negative
		// value ends it with the browser session. The path "/" sends the cookie with every request
		// to the host.
		cookie.setMaxAge(lifeCycle);
		cookie.setPath("/");
		response.addCookie(cookie);
	}
	
	/**
	 * 方法：根据Key,获取某一个cookie的内容
	 * @param request
	 * @param name
	 * @return String
	 */
	public static String getCookie(HttpServletRequest request, String name) {
		if (Validate.isNull(name)) {
			return null;
		}
		if (request.getCookies() != null) {
			// Returns the value of the first cookie whose name matches exactly, case-sensitively.
			// It returns null when no cookie matches or the request has none.
			for (Cookie cookie : request.getCookies()) {
				if (name.equals(cookie.getName())) {
					return cookie.getValue();
				}
			}
		} else {
			return null;
		}
		return null;
	}
}
