/*
 * Generates Manager code text for one table from configured templates, printing it to standard
 * output and returning it. A subclass constructor sets tableName, tableId and con and must then
 * call init, which loads the properties bean and rejects any of the four that Validate.isNull
 * flags. getManagerToPrint joins a head and a body. The head is the getHeadBasic template filled
 * with getHeadProperty. The body queries the table for its column metadata, lists every column
 * through the per-column template, and nests that list in the subclass's select and body
 * templates. getManagerBody closes the shared connection when it ends, so an instance serves one
 * generation.
 */
package com.garvanix.CUM.properties.Moperate;

import com.garvanix.CUM.properties.ICUMContants;
import com.garvanix.commons.Validate;
import com.garvanix.exception.CUMException;
import com.garvanix.exception.PropertiesException;
import com.garvanix.properties.CUM.CUMPropertiesBean;
import com.garvanix.properties.CUM.CUMPropertiesManager;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;

import org.apache.log4j.Logger;

public abstract class AbstractMMould implements ICUMContants{

	private Logger logger = Logger.getLogger(AbstractMMould.class.getName());
	/**
	 * 表名
	 */
	String tableName;
	/**
	 * 主键标识
	 */
	String tableId;
	/**
	 * 数据库连接
	 */
	Connection con;
	
	/**
	 * cum配置Bean
	 */
	CUMPropertiesBean cumPropertiesBean;
	
	/**
	 * 初始化相关对象
	 * @throws CUMException
	 */
	void init()throws CUMException{
		try{
		cumPropertiesBean = CUMPropertiesManager.getInstance().getCUMPropertiesBean();
		if(Validate.isNull(tableName)){
			logger.error("表名不能为空");
			throw new CUMException("表名不能为空");
		}
		if(Validate.isNull(tableId)){
			logger.error("主键标识不能为空");
			throw new CUMException("主键标识不能为空");
		}
		if(Validate.isNull(con)){
			logger.error("数据库连接不能为空");
			throw new CUMException("数据库连接不能为空");
		}
		if(Validate.isNull(cumPropertiesBean)){
			logger.error("cum属性文件不能为空");
			throw new CUMException("cum属性文件不能为空");
		}
		}catch(CUMException e){
			// 初始化失败时关闭构造时取得的连接
			close(null,null,con);
			throw e;
		}
	}
	
	/**
	 * 获取Manager页面
	 * @return 页面内容（字符串形式）
	 * @throws CUMException
	 * @throws PropertiesException
	 */
	public String getManagerToPrint() throws CUMException,PropertiesException{
		String headBase = getManagerHead();
		String body = getManagerBody();
		// Head, opening brace, body split on semicolons and closing brace are printed as separate
		// lines, while the returned string joins them with no added line breaks.
		toPrint(headBase + "{","");
		toPrint(body,";");
		toPrint("}","");
		return headBase + "{" + body + "}";
	}
	
	/**
	 * 获取Manager页面开始部分的内容
	 * @return 字符串形式
	 * @throws com.garvanix.exception.PropertiesException 
	 */
	String getManagerHead() throws PropertiesException{
		String headBase = getHeadBasic();
		return MessageFormat.format(headBase, getHeadProperty());
	}
	
	/**
	 * 获取Manager页面的内容
	 * @return 字符串形式
	 * @throws CUMException 
	 * @throws com.garvanix.exception.PropertiesException 
	 */
	String getManagerBody() throws CUMException,PropertiesException{
		Statement st = null;
		ResultSet rs = null;
		// {0} is the table name and {1} the key as given; only the result's metadata is read
		// below, never its rows.
		String selectSql = MessageFormat.format(cumPropertiesBean.getSelectSql(),tableName,tableId);
		try{
			st = con.createStatement();
			rs = st.executeQuery(selectSql);
			ResultSetMetaData rsmd = rs.getMetaData();
			int columnCounts = rsmd.getColumnCount();
			
			String managerAsSql = "";
			String managerAsSqlSplit = "";
			Boolean primaryMissing = true;
			// Walks columns 1 to count; every column but the last gets the configured split after
			// it, so for columns ID and NAME the list is the fragment for ID with the split, then
			// the fragment for NAME with an empty split.
			for(int i = 1; i <= columnCounts; i++){
				String columnName = toUpper(rsmd.getColumnName(i));
				// Both sides are upper-cased, so the key match ignores case; a key matching no
				// column raises a CUMException, which the SQLException catch does not intercept.
				if(toUpper(tableId).equals(toUpper(columnName))){
					primaryMissing = false;
				}
				if(i < columnCounts){
					managerAsSqlSplit = cumPropertiesBean.getManagerAsSqlSplit();
				}else{
					managerAsSqlSplit = "";
				}
				managerAsSql += getManagerAsSql(columnName, managerAsSqlSplit);
			}
			
			if(primaryMissing){
				throw new CUMException("组装页面失败，检查表的主键标识" + tableId + "是否正确");
			}
			
			String managerSelectSql = getManagerSelectSql(managerAsSql,tableName,tableId);
			
			String ret = getManagerBody(managerSelectSql);

			return ret;
		}catch(SQLException e){
			logger.error("组装页面失败，检查表名" + tableName + "是否正确\n" + e);
			throw new CUMException("组装页面失败，检查表名" + tableName + "是否正确\n" + e);
		}
		finally{
			// Runs on success and on failure, closing the connection this instance holds.
			close(rs,st,con);
		}
	}
	
	/**
	 * 获取Manager页面开始部分的模板
	 * @return 
	 * @throws com.garvanix.exception.PropertiesException 
	 */
	abstract String getHeadBasic() throws PropertiesException;
	
	/**
	 * 获取填入开始部分模板的值
	 * @return 
	 */
	abstract String getHeadProperty();
	
	/**
	 * 获取Manager页面内容的模板
	 * @return 
	 * @throws com.garvanix.exception.PropertiesException 
	 */
	abstract String getBodyBasic() throws PropertiesException;
	
	/**
	 * 获取Manager查询语句的模板
	 * @return 
	 * @throws com.garvanix.exception.PropertiesException 
	 */
	abstract String getManagerSelectSqlBasic() throws PropertiesException;
	
	/**
	 * 获取单个列的查询片段
	 * @return 
	 * @throws com.garvanix.exception.PropertiesException 
	 */
	private String getManagerAsSql(String columnName,String managerAsSqlSplit) throws PropertiesException{
		return MessageFormat.format(cumPropertiesBean.getManagerAsSql(),columnName,managerAsSqlSplit);
	}
	
	private String getManagerSelectSql(String managerAsSql,String tableName,String tableId) throws PropertiesException{
		// {0} receives the column list, {1} the table name and {2} the upper-cased key.
		return MessageFormat.format(getManagerSelectSqlBasic(),managerAsSql,tableName,toUpper(tableId));
	}
	
	private String getManagerBody(String managerSelectSql) throws PropertiesException{
		String body = "";
		String basic = getBodyBasic();
		body = MessageFormat.format(basic, managerSelectSql);
		return body;
	}
	
	/**
	 * 输出字符串
	 * @param str 待输出字符串
	 * @param javaSplit  java语言分隔字符串
	 */
	public void toPrint(String str,String javaSplit){
		// With a separator, the text is split and each piece is reprinted with the separator
		// appended, so a;b prints a; and b; on two lines; split treats the separator as a regular
		// expression and drops trailing empty pieces.
		if(!Validate.isNull(javaSplit)){
			String[] managerBodys = str.split(javaSplit);
			for(int i = 0; i < managerBodys.length; i++){
				System.out.println(managerBodys[i] + javaSplit);
			}
		}else{
			System.out.println(str);
		}
	}
	
	/**
	 * 把字符串转为大写，null则返回null
	 * @param str 待转换字符串
	 * @return 大写字符串
	 */
	String toUpper(String str){
		if(str == null){
			return null;
		}else{
			return str.toUpperCase();
		}
	}
	
	/**
	 * 立即释放 ResultSet、Statement 和 Connection 对象的数据库和 JDBC 资源
	 * @param rs
	 * @param st
	 * @param con
	 * @throws CUMException 
	 */
	private void close(ResultSet rs,Statement st,Connection con) throws CUMException{
		try{
			if(rs != null){
				rs.close();
				rs = null;
			}
		}catch(SQLException e){
			logger.error("立即释放此 ResultSet 对象的数据库和 JDBC 资源。失败\n" + e);
			throw new CUMException("立即释放此 ResultSet 对象的数据库和 JDBC 资源。失败\n" + e);
		}
		try{
			if(st != null){
				st.close();
				st = null;
			}
		}catch(SQLException e){
			logger.error("立即释放此 Statement 对象的数据库和 JDBC 资源。失败\n" + e);
			throw new CUMException("立即释放此 Statement 对象的数据库和 JDBC 资源。失败\n" + e);
		}
		try{
			if(con != null){
				// Each resource is closed in its own try, and the connection only when it is not
				// already closed.
				if(!con.isClosed()){
					con.close();
				}
				con = null;
			}
		}catch(SQLException e){
			logger.error("立即释放此 Connection 对象的数据库和 JDBC 资源。失败\n" + e);
			throw new CUMException("立即释放此 Connection 对象的数据库和 JDBC 资源。失败\n" + e);
		}
	}
}
