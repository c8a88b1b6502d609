/*
 * Builds request and response objects for tests from java.lang.reflect.Proxy over the servlet
 * interfaces. The request answers from fixed parameters, cookies, content type, body and web root.
 * The response records headers, cookies, a redirect and body bytes into a Sent object that the
 * test then inspects, and any method not handled returns null.
 */
package com.garvanix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Test-only request and response objects, standing in for the web container that calls the
 * library: proxies over the servlet interfaces that answer the calls the tests need.
 */
public class Servlets {

	/** What a response received: headers, cookies, redirect and the body. */
	public static class Sent {
		/**
		 * Keyed by header name, so a later setHeader or addHeader for the same name replaces the
		 * earlier value.
		 */
		public final Map headers = new HashMap();
		public final List cookies = new ArrayList();
		public String redirect;
		public final ByteArrayOutputStream body = new ByteArrayOutputStream();
	}

	/** A request with the given parameters, cookies, multipart body and web root. */
	public static HttpServletRequest request(final Map params, final Cookie[] cookies,
			final String contentType, final byte[] body, final String webRoot) {
		return (HttpServletRequest) proxy(HttpServletRequest.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) throws Throwable {
				String n = m.getName();
				if (n.equals("getParameterNames")) return Collections.enumeration(params.keySet());
				if (n.equals("getParameter")) return params.get(a[0]);
				if (n.equals("getCookies")) return cookies;
				if (n.equals("getMethod")) return "POST";
				// The && binds tighter than ||, so getHeader returns the content type only for
				// "Content-type" in any letter case and returns null for every other header.
				if (n.equals("getContentType") || n.equals("getHeader") && "Content-type".equalsIgnoreCase((String) a[0])) return contentType;
				// Answered explicitly because returning null from a proxy for an int method throws
				// NullPointerException, and with no body it reports -1.
				if (n.equals("getContentLength")) return body == null ? -1 : body.length;
				if (n.equals("getCharacterEncoding")) return "UTF-8";
				// Joins the web root and the path, so "/tmp/w" and "up" give "/tmp/w/up".
				if (n.equals("getRealPath")) return webRoot + "/" + a[0];
				if (n.equals("getInputStream")) {
					// Each call starts a fresh stream at the beginning of the body.
					final ByteArrayInputStream in = new ByteArrayInputStream(body);
					return new ServletInputStream() {
						public int read() {
							return in.read();
						}
					};
				}
				return null;
			}
		});
	}

	/**
	 * Parameters only, with no cookies, content type, body or web root.
	 */
	public static HttpServletRequest request(Map params) {
		return request(params, null, null, null, null);
	}

	/** A response that records what it is sent. */
	public static HttpServletResponse response(final Sent sent) {
		return (HttpServletResponse) proxy(HttpServletResponse.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) throws Throwable {
				String n = m.getName();
				if (n.equals("setHeader") || n.equals("addHeader")) sent.headers.put(a[0], a[1]);
				if (n.equals("setContentType")) sent.headers.put("Content-Type", a[0]);
				if (n.equals("addCookie")) sent.cookies.add(a[0]);
				if (n.equals("sendRedirect")) sent.redirect = (String) a[0];
				if (n.equals("getOutputStream")) {
					// Every stream handed out writes into the same body buffer.
					return new ServletOutputStream() {
						public void write(int b) {
							sent.body.write(b);
						}
					};
				}
				return null;
			}
		});
	}

	private static Object proxy(Class type, InvocationHandler handler) {
		return Proxy.newProxyInstance(Servlets.class.getClassLoader(), new Class[] { type }, handler);
	}
}
