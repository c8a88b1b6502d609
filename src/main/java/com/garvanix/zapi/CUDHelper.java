package com.garvanix.zapi;

import com.garvanix.CUD.CUDManager;
import com.garvanix.exception.CUDException;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

/**
 * 
 * CUD(创建 更新 删除)数据源
 * 
 */
public class CUDHelper {

	private Logger logger = Logger.getLogger(CUDHelper.class.getName());
	/** CUDManager */
	private CUDManager cudManager = null;

	/**
	 * 数据源解析构件函数<br>
	 * 解析sql的拼装
	 * 
	 * @param request 
	 * @param split 前台字符分割符
	 * @param tableFlag 前台传来的表与参数的关系拼装符
	 * @param jdbcPropertiesBean jdbc配置文件信息实体
	 * @throws CUDException
	 */
	public CUDHelper(HttpServletRequest request, String split, String tableFlag,
			JdbcPropertiesBean jdbcPropertiesBean) throws CUDException {

		// The manager is fetched for this data source first, so init runs on that instance.
		cudManager = CUDManager.getInstance(jdbcPropertiesBean);

		cudManager.init(request, split, tableFlag);

	}

	/**
	 * 数据源解析构件函数<br>
	 * 解析sql的拼装
	 * 
	 * @param initMap
	 *            map数据源
	 * @param split
	 *            前台字符分割符
	 * @param tableFlag
	 *            前台传来的表与参数的关系拼装符
	 * @param jdbcPropertiesBean
	 *            jdbc配置文件信息实体
	 * @throws CUDException
	 */
	public CUDHelper(Map initMap, String split, String tableFlag,
			JdbcPropertiesBean jdbcPropertiesBean) throws CUDException {

		cudManager = CUDManager.getInstance(jdbcPropertiesBean);

		cudManager.init(initMap, split, tableFlag);

	}

	
	/**
	 * CUD数据源控制构件函数
	 * 
	 * @param sqlList sql集合
	 * @param jdbcPropertiesBean jdbc配置文件信息实体
	 * @throws CUDException
	 */
	public CUDHelper(List sqlList,
			JdbcPropertiesBean jdbcPropertiesBean) throws CUDException {

		cudManager = CUDManager.getInstance(jdbcPropertiesBean);

		cudManager.init(sqlList);

	}
	
	/**
	 * 数据源解析构件函数<br>
	 * 解析sql的拼装
	 * 
	 * @param request 
	 * @param split 前台字符分割符
	 * @param tableFlag 前台传来的表与参数的关系拼装符
	 * @throws CUDException
	 */
	public CUDHelper(HttpServletRequest request, String split, String tableFlag)
			 throws CUDException {

		// These constructors have no JdbcPropertiesBean, so null is passed and the data source is
		// left to CUDManager.
		cudManager = CUDManager.getInstance(null);

		cudManager.init(request, split, tableFlag);

	}

	/**
	 * 数据源解析构件函数<br>
	 * 解析sql的拼装
	 * 
	 * @param initMap
	 *            map数据源
	 * @param split
	 *            前台字符分割符
	 * @param tableFlag
	 *            前台传来的表与参数的关系拼装符
	 * @throws CUDException
	 */
	public CUDHelper(Map initMap, String split, String tableFlag)
			 throws CUDException {

		cudManager = CUDManager.getInstance(null);

		cudManager.init(initMap, split, tableFlag);

	}

	
	/**
	 * CUD数据源控制构件函数
	 * 
	 * @param sqlList sql集合
	 * @throws CUDException
	 */
	public CUDHelper(List sqlList) throws CUDException {

		cudManager = CUDManager.getInstance(null);

		cudManager.init(sqlList);

	}

	/**
	 * 执行方法
	 * 
	 * @return 成功标志
	 */
	public Boolean execute() {
		// Every exception, not only CUDException, is caught here and turned into false. Callers
		// must check the return value because nothing is rethrown.
		try{
			cudManager.execute();
		}catch(Exception e){
			// Only the exception's string form is logged, not its stack trace.
			logger.error("CUD执行失败\n"+e);
			return false;
		}
		return true;
	}

	/**
	 * 获取前台传来的map的json对
	 * 
	 * @return
	 */
	public Map getInitMap() {
		return cudManager.getInitMap();
	}

	/**
	 * 获取sql集合
	 * 
	 * @return
	 */
	public List getSqlList() {
		return cudManager.getSqlList();
	}

}
