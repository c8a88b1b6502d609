/*
 * Maps an output type name, upper-cased first, to a new strategy object. PDF and EXCEL give
 * download strategies, and HTML also takes the display path. Any other non-empty name reaches
 * PrintNull, whose constructor throws, so the caller gets an IreportException instead of a
 * strategy.
 */
package com.garvanix.ireportByDatabase.operate;

import com.garvanix.commons.Validate;
import com.garvanix.exception.IreportException;
import com.garvanix.ireportByDatabase.IIreportByDatabaseContants;

import org.apache.log4j.Logger;

/**
 * 打印工厂
 */
public class AbsPrintFactory implements IIreportByDatabaseContants
{
    private static Logger logger = Logger.getLogger(AbsPrintFactory.class.getName());
    /**
     * Replaced on every call, so each caller gets a new object.
     */
    private static AbsPrintMould instance;

    private AbsPrintFactory()
    {
    }
	
    /**
     * 根据输出类型创建对应的打印模板
     */
    public static synchronized AbsPrintMould getInstance(String fileType,String jasperDisplayPath)
    throws IreportException
    {
    	if(Validate.isNull(fileType))
    	{
    		logger.error("输出类型不能为空");
    		throw new IreportException("输出类型不能为空");
    	}
    	else if(PDF.equals(fileType.toUpperCase()))
    	{
    		instance = new PrintPDF();
    		return instance;
    	}
    	else if(EXCEL.equals(fileType.toUpperCase()))
    	{
    		instance = new PrintXls();
        }
        else if(HTML.equals(fileType.toUpperCase()))
        {
            instance = new PrintHtml(jasperDisplayPath);
        }
        else 
        {
            instance = new PrintNull();
    	}
		return instance;
    }

}
