/*
 * Lets a servlet produce a report for one request: it stores the request and response, forwards
 * each setting to the manager it obtained, and hands both over when printing. Settings only reach
 * the manager through the setters, so callers set them before calling toPrint.
 */
package com.garvanix.zapi;

import com.garvanix.exception.IreportException;
import com.garvanix.ireportByDatabase.IreportByDatabaseManager;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 直接以jdbc连接数据库来输出报表格式的辅助类
 */
public class IreportByDatabaseHelper {
	private IreportByDatabaseManager ireportByDatabaseManager;
	/**
	 * The request and response are kept only to pass to the manager in toPrint.
	 */
	private HttpServletRequest request = null;
	private HttpServletResponse response = null;

	/**
	 * 初始化工具类
	 * 
	 * @param request
	 * @param response
	 */
	public IreportByDatabaseHelper(HttpServletRequest request,
			HttpServletResponse response) {
		this.request = request;
		this.response = response;
		// The setters below configure the object returned by getInstance, not state held in this
		// helper.
		ireportByDatabaseManager = IreportByDatabaseManager.getInstance();
	}

	/**
	 * 设置输出的格式类型
	 * 
	 * @param fileType
	 */
	public void setFileType(String fileType) {
		ireportByDatabaseManager.setFileType(fileType);
	}

	/**
	 * 设置jasper文件所在的目录。如/WEB-INF/jasper/
	 * 
	 * @param jasperFilePath
	 */
	public void setJasperFilePath(String jasperFilePath) {
		ireportByDatabaseManager.setJasperFilePath(jasperFilePath);
	}

	/**
	 * 显示在客户端的jasper文件名称
	 * 
	 * @param jasperDisplayPath
	 */
	public void setJasperDisplayPath(String jasperDisplayPath) {
		ireportByDatabaseManager.setJasperDisplayPath(jasperDisplayPath);
	}

	/**
	 * 设置参数内容
	 * 
	 * @param parameterMap
	 */
	public void setParameterMap(Map parameterMap) {
		ireportByDatabaseManager.setParameterMap(parameterMap);
	}

	/**
	 * 直接以jdbc连接数据库来输出报表格式
	 * 
	 * @throws IreportException
	 */
	public void toPrint() throws IreportException {
		// init runs on every toPrint call, immediately before printing, with the stored request
		// and response.
		ireportByDatabaseManager.init(request, response);
		ireportByDatabaseManager.toPrint();
	}
}
