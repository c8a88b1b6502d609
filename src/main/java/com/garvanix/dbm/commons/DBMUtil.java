/*
 * Static helpers for SQL text: quote names that start with a digit, trim statements, extract ORA
 * errors and drop duplicate list items.
 */
package com.garvanix.dbm.commons;

import java.util.ArrayList;
import java.util.List;

public class DBMUtil
{
	public static String addQuotationByBeginValue(String value){
		if(isNumByFirstLetter(value)){
			return new StringBuilder("\"").append(value).append("\"").toString();
		}
		return value;
	}
	
	public static String getConstraintNameByTable(String tableName){
		if(isNumByFirstLetter(tableName)){
			return new StringBuilder("\"").append(tableName).append("PKID\"").toString();
		}else{
			return new StringBuilder(String.valueOf(tableName)).append("PKID").toString();
		}
	}
	/**
	 * 取出最前面的，
	 * 语句与；
	 * @param sql
	 * @return
	 */
	public static String  trimSemicolonByValue(String sql){
		return sql.trim().split(";")[0];		
	}
	
	private static boolean isNumByFirstLetter(String value){
		try{
			// Only the first character is parsed, so a leading digit gives true; an empty or null
			// value throws and counts as false.
			Integer.valueOf(value.substring(0,1));
			return true;
		}catch(Exception e){
			return false;
		}
	}
	
	public static String getORAError(Exception e)
	{
		String error = "";
		try
		{
			// Keeps the text between the first and second "ORA", with line breaks removed; with no
			// "ORA" the indexing throws and the fallback message is returned.
			error = "ORA" + e.toString().split("ORA")[1].replace("\n", "").replace("\r", "");
		}
		catch (Exception ex)
		{
			error = "未知ORA错误";
		}
		return error;
	}
	/**
	 * 去除list的重复项
	 * 用于多个sql开发使用
	 * @param list 需要去除的list
	 * @return
	 */
	public static List removeRepeatedlyByOrder(List list)
	{
		List newSqlList = new ArrayList();
		// The contains check uses equals, so the first occurrence is kept and order is preserved;
		// a null list gives an empty one.
		for (int i = 0; (list != null) && (i < list.size()); i++)
		{
			if (!(newSqlList.contains(list.get(i))))
				newSqlList.add(list.get(i));
		}
		return newSqlList;
	}
	
}
