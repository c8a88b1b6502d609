/*
 * PDF download strategy. One engine call fills and exports the report using the connection that
 * init opened. The bytes then go to the shared download writer with the PDF content type and the
 * .pdf extension.
 */
package com.garvanix.ireportByDatabase.operate;

import com.garvanix.exception.IreportException;

import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperRunManager;

import org.apache.log4j.Logger;

/**
 * PDF文件的输出方式
 */
class PrintPDF extends AbsDownLoadMould
{
    private Logger logger = Logger.getLogger(PrintPDF.class.getName());
    /**
     * 生成PDF并写入response
     * 
     * @param request    request对象
     * @param response   response对象
     */
    @Override
    public void execute(HttpServletRequest request, HttpServletResponse response)
    throws IreportException
    {
        try
        {
            // The whole PDF is built in memory before any header is set, so a fill failure leaves
            // the response unchanged.
            byte[] toBytes = JasperRunManager.runReportToPdf(resourceFile.getPath(), 
                    parameterMap, conn);
                                             
            // 将文件流写入response中
          writeByOutputStream(toBytes, response);
            
            // Closing here means a close failure is reported as an error.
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
            // On success closeConn finds the connection already closed and does nothing. After an
            // exception, including an IreportException from the writer that no catch here handles,
            // this is the only close.
            closeConn();
        }
    }

    @Override
    String getFileType()
    {
        return APPLICATION_PDF;
    }
    @Override
    String getFilePostfix()
    {
        return POSTFIX_PDF;
    }
}
