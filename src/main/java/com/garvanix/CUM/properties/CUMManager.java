/*
 * Builds code fragments for one table: a create page, an update page, or a Manager snippet passed
 * on to the template. init checks and stores the table name and primary key identifier. Each
 * getter hands those stored values to a fresh Create, Update or fragment builder and returns its
 * text, turning PropertiesException into CUMException. init must run before the getters, since
 * they read only those fields.
 */
package com.garvanix.CUM.properties;

import com.garvanix.CUM.properties.CUoperate.AbstractCUMould;
import com.garvanix.CUM.properties.CUoperate.Create;
import com.garvanix.CUM.properties.CUoperate.Update;
import com.garvanix.CUM.properties.Moperate.AbstractMMould;
import com.garvanix.CUM.properties.Moperate.MList;
import com.garvanix.CUM.properties.Moperate.MMap;
import com.garvanix.CUM.properties.Moperate.MPageInfo;
import com.garvanix.commons.Validate;
import com.garvanix.exception.CUMException;
import com.garvanix.exception.PropertiesException;

import org.apache.log4j.Logger;

/**
 * 组装类，拼接需要的代码片段
 * Manager代码片段需要传递到模板中
 */
public class CUMManager {

	private Logger logger = Logger.getLogger(CUMManager.class.getName());
	private String tableName;
	private String tableId;
	private AbstractCUMould cu;
	private AbstractMMould m;
	private static CUMManager instance;

	private CUMManager() {
	}

	/**
	 * Each call replaces the shared instance with a new one, so values set through init on an
	 * earlier instance are not carried over.
	 */
	public static synchronized CUMManager getInstance() {
		instance = new CUMManager();
		return instance;
	}

	/**
	 * 
	 * @param tableName
	 *            表名
	 * @param tableId
	 *            主键标识
	 * @throws CUMException
	 */
	public void init(String tableName, String tableId) throws CUMException {
		if (Validate.isNull(tableName)) {
			logger.error("表名不能为空");
			throw new CUMException("表名不能为空");
		}
		if (Validate.isNull(tableId)) {
			logger.error("主键标识不能为空");
			throw new CUMException("主键标识不能为空");
		}
		this.tableName = tableName;
		this.tableId = tableId;
	}

	/**
	 * 获取创建页面
	 * 
	 * @return
	 * @throws CUMException
	 */
	public String getInstanceByCreate() throws CUMException {
		// Create opens its own database connection in its constructor, so each call uses a new
		// connection.
		cu = new Create(tableName, tableId);
		try {
			return cu.getJspContextToPrint();
		} catch (PropertiesException e) {
			logger.error("获取配置文件信息失败" + e);
			throw new CUMException("获取配置文件信息失败" + e);
		}
	}

	/**
	 * 获取修改页面
	 * 
	 * @return
	 * @throws CUMException
	 */
	public String getInstanceByUpdate() throws CUMException {
		cu = new Update(tableName, tableId);
		try {
			return cu.getJspContextToPrint();
		} catch (PropertiesException e) {
			logger.error("获取配置文件信息失败" + e);
			throw new CUMException("获取配置文件信息失败" + e);
		}

	}

	/**
	 * 获取Manager片段
	 * 
	 * @return
	 * @throws CUMException
	 */
	public String getInstanceByManager() throws CUMException {
		// Fragments are appended in a fixed order: page info, then list, then map; a failure in
		// any of them stops the build with no partial result returned.
		StringBuffer sb = new StringBuffer();
		try {
			m = new MPageInfo(tableName, tableId);
			sb.append(m.getManagerToPrint());
			m = new MList(tableName, tableId);
			sb.append(m.getManagerToPrint());
			m = new MMap(tableName, tableId);
			sb.append(m.getManagerToPrint());
		} catch (PropertiesException e) {
			logger.error("获取配置文件信息失败" + e);
			throw new CUMException("获取配置文件信息失败" + e);
		}
		return sb.toString();
	}
}
