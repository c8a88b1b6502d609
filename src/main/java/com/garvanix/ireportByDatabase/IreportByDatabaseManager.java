/*
 * Sets up and runs one report request. Callers first set the output type, the report source path,
 * the display path and the fill parameters. They then call init with the servlet request and
 * response, and after that toPrint. init checks the settings and gets an output strategy from the
 * factory. toPrint passes the stored path, request and parameters to that strategy, which writes
 * the response. All settings are instance fields, so each request needs its own manager.
 */
package com.garvanix.ireportByDatabase;

import com.garvanix.commons.Validate;
import com.garvanix.exception.IreportException;
import com.garvanix.ireportByDatabase.operate.AbsPrintFactory;
import com.garvanix.ireportByDatabase.operate.AbsPrintMould;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class IreportByDatabaseManager
{
    private Logger logger = Logger.getLogger(IreportByDatabaseManager.class.getName());
    
    static private IreportByDatabaseManager instance = null;
    private AbsPrintMould printMould = null;
    
    private String fileType = null;
    private String jasperFilePath = null;
    private String jasperDisplayPath = null;
    
    private HttpServletRequest request = null;
    private HttpServletResponse response = null;

    private Map parameterMap = null;

    private IreportByDatabaseManager()
    {
        super();
    }

    /**
     * 每次调用都创建新的实例
     */
    static public synchronized IreportByDatabaseManager getInstance()
    {
        instance = new IreportByDatabaseManager();
        return instance;
    }

    public void setFileType(String fileType)
    {
    	this.fileType = fileType;
    }

    public void setJasperFilePath(String jasperFilePath)
    {
    	this.jasperFilePath = jasperFilePath;
    }

    public void setJasperDisplayPath(String jasperDisplayPath)
    {
    	this.jasperDisplayPath = jasperDisplayPath;
    }
    
    public void setParameterMap(Map parameterMap)
    {
    	this.parameterMap = parameterMap;
    }
    
    public void init(HttpServletRequest request, HttpServletResponse response)
    throws IreportException
    {
        this.request = request;
        this.response = response;
    	
    	if(Validate.isNull(fileType))
    	{
    		logger.error("输出类型不能为空");
    		throw new IreportException("输出类型不能为空");
    	}
    	
     	if(Validate.isNull(jasperFilePath))
    	{
    		logger.error("报表源文件地址不能为空");
    		throw new IreportException("报表源文件地址不能为空");
    	}
    	
    	// An unknown type, or HTML without a display path, fails here with an IreportException
    	// thrown by the factory or a strategy constructor.
    	printMould = AbsPrintFactory.getInstance(fileType,jasperDisplayPath);
    }
    
    /**
     * Must run after a successful init, because printMould is null until then.
     */
    public void toPrint() throws IreportException
    {
    	printMould.init(jasperFilePath,request,parameterMap);
    	printMould.execute(request, response);
    }
}
