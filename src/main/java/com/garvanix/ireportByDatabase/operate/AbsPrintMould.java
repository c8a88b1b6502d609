package com.garvanix.ireportByDatabase.operate;

import com.garvanix.exception.DBException;
import com.garvanix.exception.IreportException;
import com.garvanix.ireportByDatabase.IIreportByDatabaseContants;
import com.garvanix.jdbc.dataSource.DBConnection;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * 打印报表的执行模板
 */
public abstract class AbsPrintMould implements IIreportByDatabaseContants
{
    private Logger logger = Logger.getLogger(AbsPrintMould.class.getName());
    /**
     * Set by init only when the source file exists; execute closes it, on failure too.
     */
    Connection conn = null;
    
    Map parameterMap = null;
    File resourceFile = null;
    /**
     * 初始化参数
     */
    public void init(String filePath,HttpServletRequest request, Map parameterMap)
    throws IreportException
    {
        // filePath is relative to the web application root; getRealPath returns null when the
        // application runs from a packed archive, which is reported as a wrong path.
        String realPath = request.getRealPath(filePath);
        if(realPath == null)
        {
            logger.error("源文件路径输入错误："+filePath);
            throw new IreportException("源文件路径输入错误："+filePath);
        }
        resourceFile = new File(realPath);
        this.parameterMap = parameterMap;
        
        // Checked before connecting so a wrong path fails without taking a connection.
        if(resourceFile.isFile())
        {
            logger.info("源文件路径："+resourceFile.getPath());
        	try
        	{
	            conn=DBConnection.getInstance().getConnection();
        	}
			catch (DBException e)
			{
				// The DBException detail is not kept in the message or the log.
				logger.error("获取数据库连接失败");
				throw new IreportException("获取数据库连接失败");
			}        	
        }
        else
        {
            logger.error("源文件路径输入错误："+resourceFile.getPath());
            throw new IreportException("源文件路径输入错误："+resourceFile.getPath());
        }
    }
    
	/**
	 * 执行打印
	 */
	public abstract void execute(HttpServletRequest request, HttpServletResponse response)
	throws IreportException;

    /**
     * 输出出错时也归还数据库连接
     */
    void closeConn()
    {
        try
        {
            if(conn != null && !conn.isClosed())
            {
                conn.close();
            }
        }
        catch (SQLException e)
        {
            logger.error("数据连接关闭失败\n"+e);
        }
    }
}
