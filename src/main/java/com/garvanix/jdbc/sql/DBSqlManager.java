/*
 * Public entry point for running SQL. The query methods call the inherited query routines and
 * shape the rows into a list, a single map, a single value or a single bean. The execute and
 * excuteClob methods pass writes on to the batch-and-commit path and the CLOB writer. Methods that
 * expect one row throw DBException when more come back and return an empty or default result when
 * none do.
 */
package com.garvanix.jdbc.sql;

import com.garvanix.exception.DBException;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

@SuppressWarnings("unchecked")
public class DBSqlManager extends DBSqlMould {
	Logger logger = Logger.getLogger(DBSqlManager.class.getName());

	private DBSqlManager(JdbcPropertiesBean jdbcPropertiesBean) {
		this.jdbcPropertiesBean=jdbcPropertiesBean;
	}
	
	private static DBSqlManager instance ;
	/**
	 * Builds a new manager on every call and stores it in the static field, so each caller gets a
	 * manager bound to the properties it passed.
	 */
	public static synchronized DBSqlManager getInstance(JdbcPropertiesBean jdbcPropertiesBean){
		instance = new DBSqlManager(jdbcPropertiesBean);
		return instance;
	}

	/**
	 * @param sql
	 * @return List<Map<String,Object>>
	 * @throws DBException
	 * @exception com.garvanix.exception.DBException
	 */
	public List queryForList(String sql) throws DBException {
		List rsList = query(sql);
		logger.info("result：" + rsList);
		return rsList;
	}

	/**
	 * @param sql
	 * @return Map<String, Object>
	 * @throws DBException
	 * @exception com.garvanix.exception.DBException
	 */
	public Map queryForMap(String sql) throws DBException {
		List list = query(sql);
		// Two rows throw, one row returns that row's map, and zero rows return a new empty
		// HashMap.
		if (list != null && list.size() > 1) {
			logger.error("查询结果不为1条");
			throw new DBException("查询结果不为1条");
		}
		Map map;
		if (list != null && list.size() == 1) {
			map = (Map) list.get(0);
		} else {
			map = new HashMap();
		}
		logger.info("result：" + map);
		return map;
	}

	/**
	 * @param sql
	 * @return Object
	 * @throws DBException
	 * @exception com.garvanix.exception.DBException
	 */
	public Object queryForSingleValue(String sql) throws DBException {
		List list = query(sql);
		if (list != null && list.size() > 1) {
			logger.error("查询结果不为1条");
			throw new DBException("查询结果不为1条");
		}
		Object value;
		if (list != null && list.size() == 1) {
			Map map = (Map) list.get(0);
			// The single row must not have more than one column. Its value is whatever the reader
			// returned, so a String or null, and zero rows also give null.
			if (map.size() > 1) {
				logger.error("查询列不为1条");
				throw new DBException("查询列不为1条");
			}
			value = map.values().iterator().next();
		} else {
			value = null;
		}
		logger.info("result：" + value);
		return value;
	}

	/**
	 * 
	 * @param sql
	 * @param c
	 * @return
	 * @throws DBException
	 * @exception com.garvanix.exception.DBException
	 */
	public List queryForList(String sql, Class c) throws DBException {
		List rsList = query(sql, c);
		logger.info("result：" + rsList);
		return rsList;
	}

	/**
	 * 
	 * @param sql
	 * @return
	 * @throws DBException
	 * @exception com.garvanix.exception.DBException
	 */
	public Object queryForObject(String sql, Class c) throws DBException {
		List list = query(sql, c);
		if (list != null && list.size() > 1) {
			logger.error("查询结果不为1条");
			throw new DBException("查询结果不为1条");
		}
		Object obj;
		if (list != null && list.size() == 1) {
			obj = list.get(0);
		} else {
			// With no rows, a fresh instance from c's no-argument constructor is returned, so the
			// caller gets an unfilled bean rather than null.
			try {
				obj = c.newInstance();
			} catch (InstantiationException e) {
				logger.error("生成新对象" + c + "失败\n" + e);
				throw new DBException("生成新对象" + c + "失败\n" + e);
			} catch (IllegalAccessException e) {
				logger.error("生成新对象" + c + "失败\n" + e);
				throw new DBException("生成新对象" + c + "失败\n" + e);
			}
		}
		logger.info("result：" + obj);
		return obj;
	}

	/**
	 * 
	 * @param sql
	 * @throws SQLException 
	 * @throws DBException
	 */
	public void execute(String sql) throws DBException, SQLException {
		logger.info("excute：" + sql);
		// A single statement is wrapped in a one-element list, so both execute forms share the
		// same batch-then-commit path.
		List sqlList = new ArrayList();
		sqlList.add(sql);
		setDBTransaction(sqlList);
	}

	/**
	 * 
	 * @param sql
	 * @throws SQLException 
	 * @throws DBException
	 */
	public void execute(List sql) throws DBException, SQLException {
		logger.info("excute：" + sql);
		setDBTransaction(sql);
	}

	/**
	 * 将 clobBean 的值写入其表、列及条件所定位的 CLOB 字段
	 * 
	 * @param clobBean
	 * @throws DBException
	 */
	public void excuteClob(ClobBean clobBean) throws DBException {
		super.excuteClob(clobBean);
	}
	
	/**
	 * 逐个写入 clobBeans 中每个 ClobBean 的 CLOB 值
	 * 
	 * @param clobBeans
	 * @throws DBException
	 */
	public void excuteClob(List clobBeans) throws DBException {
		// Each bean is written by a separate excuteClob call that commits on its own, so a failure
		// partway leaves the earlier beans already committed. An element that is not a ClobBean
		// fails the cast.
		for(int i=0;i<clobBeans.size();i++){
			ClobBean clobBean = (ClobBean)clobBeans.get(i);
			this.excuteClob(clobBean);
		}
	}



}
