/*
 * Placeholder for unknown output types. Its constructor always throws an error naming the
 * supported formats, so the factory never returns one and its execute is never reached.
 */
package com.garvanix.ireportByDatabase.operate;

import com.garvanix.exception.IreportException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * 不支持的输出格式
 */
class PrintNull extends AbsPrintMould
{
    private Logger logger = Logger.getLogger(PrintNull.class.getName());
    

    PrintNull()
    throws IreportException
    {
        logger.error("输出格式支持PDF_EXCEL_HTML");
        throw new IreportException("输出格式支持PDF_EXCEL_HTML");
    }
    
    @Override
    public void execute(HttpServletRequest request, HttpServletResponse response)
    throws IreportException
    {
    
        logger.error("输出格式支持PDF_EXCEL_HTML");
        throw new IreportException("输出格式支持PDF_EXCEL_HTML");
    }
}
