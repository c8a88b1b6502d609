package com.garvanix.properties.jdbc;

import com.garvanix.commons.Validate;
import com.garvanix.exception.PropertiesException;
import com.garvanix.properties.AbsProperteis;

import org.apache.log4j.Logger;

/**
 * @接口或类名 : JdbcPropertiesManager
 * @功 能 : 获取jdbc配置文件信息
 * @方 法 : getInstance , getJdbcPropertiesBean , setJdbcPropertiesBean ,
 *       getLoadProperteisFileName
 * @过程摘要 : 1.
 */
public class JdbcPropertiesManager extends AbsProperteis implements
		JdbcPropertiesContants {
	private static final long serialVersionUID = -248972969331793637L;
	/**
	 * 日志记录
	 */
	private Logger logger = Logger.getLogger(JdbcPropertiesManager.class
			.getName());
	/**
	 * jdbc实体
	 */
	private JdbcPropertiesBean jdbcPropertiesBean;
	/**
	 * 单例
	 */
	private static JdbcPropertiesManager instance = new JdbcPropertiesManager();

	/**
	 * @方法名 : JdbcPropertiesManager
	 * @功 能 : 私有构造方法
	 * @方法参数 :
	 * @返回值 : JdbcPropertiesManager
	 * @exception :
	 * @过程摘要 : 1.
	 */
	private JdbcPropertiesManager() {
	}

	/**
	 * @方法名 : getInstance
	 * @功 能 : 获取实例
	 * @方法参数 : @return
	 * @返回值 : JdbcPropertiesManager
	 * @exception :
	 * @过程摘要 : 1.
	 */
	public static JdbcPropertiesManager getInstance() {
		return instance;
	}

	/**
	 * @方法名 : getJdbcPropertiesBean
	 * @功 能 : 获取jdbc实体
	 * @方法参数 : @return
	 * @返回值 : JdbcPropertiesBean
	 * @exception : @throws PropertiesException :
	 * @过程摘要 : 1.
	 */
	public synchronized JdbcPropertiesBean getJdbcPropertiesBean()
			throws PropertiesException {
		// The bean is loaded once and then cached; synchronized makes concurrent first calls read
		// the file only once.
		if (this.jdbcPropertiesBean == null) {
			this.jdbcPropertiesBean = new JdbcPropertiesBean();
			try {
				// The file must be loaded before setJdbcPropertiesBean reads it through
				// getProperty.
				super.loadFromDefaultProperteisFileName();
				this.setJdbcPropertiesBean();
			} catch (Exception e) {
				// Clearing the field on failure lets the next call try the load again instead of
				// returning a half-filled bean.
				this.jdbcPropertiesBean = null;
				this.logger.error("读取文件失败\n" + e);
				throw new PropertiesException("读取文件失败\n" + e);
			}
		}
		return this.jdbcPropertiesBean;
	}

	/**
	 * @方法名 : setJdbcPropertiesBean
	 * @功 能 : 设置jdbc实体
	 * @方法参数 :
	 * @返回值 : void
	 * @exception :
	 * @过程摘要 : 1.
	 */
	private void setJdbcPropertiesBean() {
		this.jdbcPropertiesBean.setJdbcDriver(this.getProperty("jdbc.driver"));
		this.jdbcPropertiesBean.setJdbcUrl(this.getProperty("jdbc.url"));
		this.jdbcPropertiesBean.setJdbcUserName(this.getProperty("jdbc.username"));
		this.jdbcPropertiesBean.setJdbcPassword(this.getProperty("jdbc.password"));
		// 20, 20 and 10000 are the fallbacks for maxActive, maxIdle and maxWait. A value that is
		// not an integer makes Integer.valueOf throw, and the catch above turns that into a
		// PropertiesException.
		String jdbcMaxactive = String.valueOf(Validate.isNullToDefault(this
				.getProperty("jdbc.maxActive"), 20));
		this.jdbcPropertiesBean.setJdbcMaxactive(Integer.valueOf(jdbcMaxactive));
		String jdbcMaxidle = String.valueOf(Validate.isNullToDefault(this
				.getProperty("jdbc.maxIdle"), 20));
		this.jdbcPropertiesBean.setJdbcMaxidle(Integer.valueOf(jdbcMaxidle));
		String jdbcMaxwait = String.valueOf(Validate.isNullToDefault(this
				.getProperty("jdbc.maxWait"), 10000));
		this.jdbcPropertiesBean.setJdbcMaxwait(Integer.valueOf(jdbcMaxwait));
	}

	/*
	 * @see com.garvanix.properties.AbsProperteis#getLoadProperteisFileName()  
	 */
	@Override
	public String getLoadProperteisFileName() {
		//加载配置文件jdbc.properties
		return "jdbc.properties";
	}
}
