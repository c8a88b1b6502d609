/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as lowercase hexadecimal
 * through one static method.
 */
package com.garvanix.commons;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 类型: MD5加密帮助类
 * 说明: 生成字符串的MD5摘要(小写十六进制)
 */
public class MD5 {
	private MD5() {
		
	}
	
	/**
	 * 方法：取得字符串的MD5摘要
	 * @param text
	 * @return String
	 */
	public static String getPassword(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < digest.length; i++) {
				// OR-ing with 0x100 forces three hex digits, and substring(1) drops the leading 1,
				// so every byte gives exactly two digits: byte 0x0a becomes 0x10a, then "10a",
				// then "0a".
				sb.append(Integer.toHexString((digest[i] & 0xff) | 0x100).substring(1));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
