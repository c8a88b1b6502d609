/*
 * HTML output strategy. It runs the report against the database connection that init opened and
 * has the JasperReports engine write an HTML file on the server, not into the response. It then
 * redirects the browser to the configured display path.
 */
package com.garvanix.ireportByDatabase.operate;

import com.garvanix.commons.Validate;
import com.garvanix.exception.IreportException;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperRunManager;

import org.apache.log4j.Logger;

/**
 * HTML文件的输出方式
 */
class PrintHtml extends AbsPrintMould
{
    private Logger logger = Logger.getLogger(PrintHtml.class.getName());
    
    private String jasperDisplayPath = null;

    /**
     * The display path is checked here, so an HTML request without one fails in the factory,
     * before init opens any connection.
     */
    PrintHtml(String jasperDisplayPath)
    throws IreportException
    {
        if(Validate.isNull(jasperDisplayPath))
        {
            logger.error("文件显示路径不能为空");
            throw new IreportException("文件显示不能为空");
        }
        this.jasperDisplayPath = jasperDisplayPath;
    }
    /**
     * 生成HTML文件后重定向到显示路径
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
            // resourceFile and parameterMap come from init, which has already checked that the
            // source file exists.
            JasperRunManager.runReportToHtmlFile(resourceFile.getPath(), 
                                             parameterMap,conn);
            
            // Redirecting needs a response that is not yet committed. No report bytes are written
            // to the response here.
            response.sendRedirect(jasperDisplayPath);
            
            // Closed here on success; the finally below closes it when the export or redirect
            // throws.
            conn.close();
        }
        catch (JRException e)
        {
            logger.error("报表输出错误/n"+e);
            throw new IreportException("报表输出错误/n"+e);
        }
        catch (IOException e)
        {
            // The IOException caught here comes from the redirect.
            logger.error("数据连接关闭失败/n"+e);
            throw new IreportException("数据连接关闭失败/n"+e);
        }
        catch (SQLException e)
        {
            logger.error("数据连接关闭失败/n"+e);
            throw new IreportException("数据连接关闭失败/n"+e);
        }
        finally
        {
            closeConn();
        }
    }
}
