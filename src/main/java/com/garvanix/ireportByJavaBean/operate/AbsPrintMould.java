package com.garvanix.ireportByJavaBean.operate;

import java.io.OutputStream;
import java.util.List;

import net.sf.jasperreports.engine.JRException;

/**  
 * @Name: AbsPrintMould.java
 * @Description: 导出报表的模板：打印类型与导出器由子类给出
 * */
public abstract class AbsPrintMould {

	/**
	 * 获取jasperreport-打印类型
	 */
	abstract String getIreportType();

	/**
	 * 设置jasperreport-导出器并导出
	 * @param jasperPrintList: 导入数据-集合
	 * @param os: 输出流
	 * */
	abstract void setExporter(List jasperPrintList, OutputStream os) throws JRException;
}
