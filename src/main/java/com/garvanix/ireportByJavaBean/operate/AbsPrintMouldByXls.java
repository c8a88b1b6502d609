/*
 * Exports filled JasperReports prints to xls for two Excel subclasses, which only choose the
 * exporter through getXlsExporter. setExporter obtains that exporter and hands it the whole print
 * list and the output stream. It then turns off one-sheet-per-page and the white page background,
 * and runs the export into the stream.
 */
package com.garvanix.ireportByJavaBean.operate;

import com.garvanix.ireportByJavaBean.IReportContants;

import java.io.OutputStream;
import java.util.List;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.export.JRXlsAbstractExporter;
import net.sf.jasperreports.engine.export.JRXlsAbstractExporterParameter;

/**  
 * @Name: AbsPrintMouldByXls.java
 * */
abstract class AbsPrintMouldByXls extends AbsPrintMould implements IReportContants{	

	/**
	 * 获取Xls导出器：use POI / use JExcelApi
	 * */
	abstract JRXlsAbstractExporter getXlsExporter();
	
	/**
	 * 获取jasperreport-打印类型: Xls
	 */
	@Override
	String getIreportType() {
		// The same type key is returned for every xls subclass, whichever exporter backs it.
		return "xls";
	}
	
	/**
	 * 设置jasperreport-导出器并导出
	 * @param jasperPrintList: 导入数据-集合
	 * @param os: 输出流
	 * */
	@Override
	void setExporter(List jasperPrintList, OutputStream os) throws JRException {
		//定义导出器
		JRXlsAbstractExporter xlsExporter = getXlsExporter();
		//设置打印页面列表
		xlsExporter.setParameter(JRExporterParameter.JASPER_PRINT_LIST, jasperPrintList);
		//设置输出流
		xlsExporter.setParameter(JRExporterParameter.OUTPUT_STREAM, os);
		//不按每页一个sheet导出，不使用白色页面背景
		xlsExporter.setParameter(JRXlsAbstractExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.FALSE);
		// With the first flag false, pages are not split into a sheet each; with the second false,
		// no white fill is forced behind the page.
		xlsExporter.setParameter(JRXlsAbstractExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE);
		//导出
		xlsExporter.exportReport();
	}
}
