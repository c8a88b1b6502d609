package com.garvanix.commons;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

/**
 * 类型: 系统编码帮助类
 * 说明: 生成UUID与基于时间的唯一码
 */
public class CodeHelper {
	private CodeHelper() {
		
	}
	
	/**
	 * 方法：生成一个去掉"-"的随机UUID
	 * @return String
	 */
	public static String createUUID() {
		return String.valueOf(UUID.randomUUID()).replaceAll("-", "");
	}
	
	/**
	 * 方法：取得唯一码
	 * @return String
	 */
	public static synchronized String createTimeID() {
		// The code is a 17-digit timestamp followed by 7 random digits, 24 characters in all.
		return getDate() + getFoot();
	}

	/**
	 * 方法：取得系统时间,格式为 YYYYMMDDHHMMSSSSS
	 * @return String
	 */
	private static String getDate() {
		return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
	}

	/**
	 * 方法：随机产生一个七位数的数字
	 * @return String
	 */
	private static String getFoot() {
		Random r = new Random();
		// len is 10^7, so after taking the absolute value the remainder lies between 0 and
		// 9,999,999.
		long len = (long) Math.pow(10D, 7D);//生成7位数
		long foot = r.nextLong() % len;//产生随机数
		if (foot < 0)//如果产生是负数,那么取正数
			foot = -foot;
		String footString = String.valueOf(foot);
		// Values with fewer than seven digits, that is below 1,000,000, are drawn again, so the
		// final value is always between 1,000,000 and 9,999,999.
		if (footString.length() < 7)//如果产生是小于7位那么继续获取,直到等于七位为止
			return getFoot();
		else
			return footString;
	}
}
