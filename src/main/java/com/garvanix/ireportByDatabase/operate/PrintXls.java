/*
 * Excel download strategy. It fills the report into a JasperPrint using the connection that init
 * opened and exports it to an in-memory .xls workbook. The bytes then go through the shared
 * download writer with the Excel content type and the .xls extension. Filling and exporting are
 * separate steps, which lets exporter options be set between them.
 */
package com.garvanix.ireportByDatabase.operate;

import com.garvanix.exception.IreportException;

import java.io.ByteArrayOutputStream;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;

import org.apache.log4j.Logger;

/**
 * EXCEL文件的输出方式
 */
class PrintXls extends AbsDownLoadMould
{
    private Logger logger = Logger.getLogger(PrintXls.class.getName());

    /*
     * @see com.garvanix.ireportByDatabase.operate.AbsPrintMould#execute(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    @Override
    public void execute(HttpServletRequest request, HttpServletResponse response) 
    throws IreportException
    {
        try
        {
           // Filling from a path loads the report file that init checked exists.
           JasperPrint jasperPrint = JasperFillManager.fillReport(
                   resourceFile.getPath(), 
                   parameterMap, conn);

            
            //创建输出流
           
            ByteArrayOutputStream oStream = new ByteArrayOutputStream();

            JRXlsExporter exporter = new JRXlsExporter();

            //设置JRXlsExporter 的属性
            exporter.setParameter(JRExporterParameter.JASPER_PRINT,jasperPrint);
            // The export goes into memory, so the content length is known before the headers are
            // set.
            exporter.setParameter(JRExporterParameter.OUTPUT_STREAM,oStream);
            // Blank gaps between rows are removed. All pages go onto a single sheet instead of one
            // sheet per page. Cells get no forced white background.
            exporter.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.TRUE);
            exporter.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET,Boolean.FALSE);
            exporter.setParameter(JRXlsExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE);

            //将报表导出为xls格式，且输出到指定的输出流中。
            exporter.exportReport();

            //将输出流转成字节数组。
            byte[] bytes = oStream.toByteArray();

            //将报表输出到response中   
            if(bytes != null && bytes.length > 0)   
            {   
            	// reset clears any headers or buffered output already on the response before the
            	// download headers are set. If the export is empty, this step is skipped and
            	// nothing is written.
            	response.reset();
            	// 将文件流写入response中
            	writeByOutputStream(bytes, response);
            }     
            
            // Closed here on success; the finally below closes it when an exception is thrown.
            conn.close();
        }
        catch (JRException e)
        {
            logger.error("报表输出错误/n"+e);
            throw new IreportException("报表输出错误/n"+e);
        }
        catch (SQLException e)
        {
            logger.error("数据连接关闭失败/n"+e);
            throw new IreportException("数据连接关闭失败/n"+e);
        }
        finally
        {
            // After the explicit close on success, closeConn finds the connection closed and skips
            // it. It also closes the connection when the writer throws IreportException, which no
            // catch here handles.
            closeConn();
        }
   }

   @Override
   String getFileType()
   {
       return APPLICATION_XLS;
   }
   
   @Override
   String getFilePostfix()
   {
       return POSTFIX_XLS;
   }
}
