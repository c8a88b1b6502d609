/*
 * Supplies the POI-based JRXlsExporter to the shared xls export path, a new instance for each
 * export.
 */
package com.garvanix.ireportByJavaBean.operate;

import net.sf.jasperreports.engine.export.JRXlsAbstractExporter;
import net.sf.jasperreports.engine.export.JRXlsExporter;

/**  
 * @Name: PrintXlsByPOI .java
 * @Description: 基于POI导出xls 
 * 
 * */
class PrintXlsByPOI extends AbsPrintMouldByXls{

	@Override
	protected JRXlsAbstractExporter getXlsExporter() {
		return new JRXlsExporter();
	}
}
