/*
 * Writes a finished report, held as a byte array, into the servlet response. Subclasses supply the
 * content type and file extension used in the headers. The PDF and Excel strategies both use it.
 */
package com.garvanix.ireportByDatabase.operate;

import com.garvanix.exception.IreportException;

import java.io.IOException;
import java.net.URLEncoder;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * 以下载文件方式输出报表的模板
 */
abstract class AbsDownLoadMould extends AbsPrintMould
{
    private Logger logger = Logger.getLogger(AbsDownLoadMould.class.getName());
    

    
    /**
     * 将字节数组写入response的输出流
     * 
     * @param bytes      报表文件内容
     * @param response   response对象
     */
    void writeByOutputStream(byte[] bytes, HttpServletResponse response)
       throws IreportException
    {
       try
       {
           // 设定response的样式   
           response.setContentLength(bytes.length);
           // 设置内容格式
           response.setContentType(getFileType());
           // 设定字符集为UTF-8
           response.setCharacterEncoding(ENCODING);
           // The browser receives the name download.pdf or download.xls: the fixed base name,
           // URL-encoded, then a dot and the subclass extension. "inline" asks the browser to
           // display the file.
           response.setHeader("Content-Disposition", 
                   "inline; filename=\""+URLEncoder.encode(NAME_DOWNLOAD, ENCODING)+
                   DOT+getFilePostfix()+"\"");
           ServletOutputStream outputStream = response.getOutputStream();
           outputStream.write(bytes, 0, bytes.length);
           
           outputStream.flush();
           // The stream is closed after the write, so nothing else can be added to this response.
           outputStream.close();
       }
       catch (IOException e)
       {
           // I/O failures are logged and rethrown as IreportException, the one exception type that
           // callers handle.
           logger.error("输出文件失败\n"+e);
           throw new IreportException("输出文件失败\n"+e);
       }
    }
    
    abstract String getFileType();
    abstract String getFilePostfix();
 }
