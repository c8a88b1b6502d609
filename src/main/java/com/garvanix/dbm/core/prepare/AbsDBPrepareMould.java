/*
 * Base for per-database preparers that create helper views; the factory passes connection settings
 * in through setJdbcPropertiesBean before createViews runs.
 */
package com.garvanix.dbm.core.prepare;

import com.garvanix.commons.Validate;
import com.garvanix.exception.DBMException;
import com.garvanix.exception.PropertiesException;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;
import com.garvanix.properties.jdbc.JdbcPropertiesManager;

import org.apache.log4j.Logger;

public abstract class AbsDBPrepareMould {
	private Logger logger = Logger.getLogger(AbsDBPrepareMould.class.getName());
	JdbcPropertiesBean jdbcPropertiesBean ;
	
	void setJdbcPropertiesBean(JdbcPropertiesBean jdbcPropertiesBean_) throws DBMException{
		try {
			// The default bean is fetched even when a bean is passed, so a PropertiesException
			// fails the call either way; a null argument falls back to that default.
			jdbcPropertiesBean_=	(JdbcPropertiesBean) Validate.isNullToDefault(jdbcPropertiesBean_,JdbcPropertiesManager.getInstance().getJdbcPropertiesBean());
		} catch (PropertiesException e) {
			logger.error(e);
			throw new DBMException(e);
		}
		this.jdbcPropertiesBean = jdbcPropertiesBean_;
	}
	
	/**
	 * 创建DBM底层所需的视图
	 * @throws DBMException 
	 */
	public abstract void createViews()throws DBMException;
}
