/*
 * Exports a list of filled JasperReports prints to PDF through JRPdfExporter, writing straight
 * into the caller's stream. Each call to getIreportType also logs setup hints for Chinese fonts
 * before returning the type key.
 */
package com.garvanix.ireportByJavaBean.operate;

import java.io.OutputStream;
import java.util.List;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.export.JRPdfExporter;

import org.apache.log4j.Logger;

/**  
 * @Name: PrintPDF.java
 * @Description: 导出pdf 
 * 
 * */
class PrintPDF extends AbsPrintMould{
	
	private Logger logger = Logger.getLogger(PrintPDF.class.getName());
	
	@Override
	String getIreportType() {
		// The hint text is one string cut on underscores, so each segment becomes its own log
		// line; it only goes to the log.
		String []pdf_messages =("---ireport配置中文："
			+"_---1）将iTextAsian.jar和iTextAsianCmaps.jar置于项目lib中 "
			+"_---2）将模板设计中的文本框的属性中，在font栏中做如下设置： "
			+"_---Font Name: 宋体（或其他如楷体） "
			+"_---Pdf font name:STSong-Light "
			+"_---Pdf encoding: UniGB-UCS2-H "
			+"_---Pdf Embeded: 打勾  |做以上设置后就OK了"
			+"_---3）list中不能为空，可以有一个空的map ")
			.split("_");
		for(int i =0;i<pdf_messages.length;i++)
			logger.info(pdf_messages[i]);
		return "pdf";
	}

	@Override
	void setExporter(List jasperPrintList, OutputStream os)
			throws JRException {
		// A new exporter is made on each call, so no parameters carry over between exports.
		JRPdfExporter pdfExporter = new JRPdfExporter();
		// 设置打印页面列表
		pdfExporter.setParameter(JRExporterParameter.JASPER_PRINT_LIST, jasperPrintList);
		// 设置输出流
		pdfExporter.setParameter(JRExporterParameter.OUTPUT_STREAM, os);
		pdfExporter.exportReport();
	}
}
