/*
 * Supplies the JExcelApi-based exporter to the shared xls export path, a new instance on each
 * call.
 */
package com.garvanix.ireportByJavaBean.operate;

import net.sf.jasperreports.engine.export.JExcelApiExporter;
import net.sf.jasperreports.engine.export.JRXlsAbstractExporter;

/**  
 * @Name: PrintXlsByJExcel.java
 * */
class PrintXlsByJExcel extends AbsPrintMouldByXls{	

	@Override
	protected JRXlsAbstractExporter getXlsExporter() {
		return new JExcelApiExporter();
	}
}
