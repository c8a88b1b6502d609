/*
 * Turns submitted form fields into a batch of SQL statements and runs them in one transaction. An
 * init call picks the separator constants, takes the field map from a request or from a ready map,
 * and fills sqlList and clobBeans by handing each requested operation type to a generator from
 * SpellSqlFactory. init(List) takes prebuilt statements instead and leaves the CLOB list empty.
 * execute then sends sqlList as one batch, commits and writes the CLOB values, rolling back on
 * SQLException or DBException. Map, statements and CLOB list live in instance fields, so an init
 * must run before execute or the getters.
 */
package com.garvanix.CUD;

import com.garvanix.CUD.contants.CUDContantsFactory;
import com.garvanix.CUD.contants.CUDContantsMould;
import com.garvanix.CUD.spellSqls.AbsSpellSqlMould;
import com.garvanix.CUD.spellSqls.SpellSqlFactory;
import com.garvanix.exception.CUDException;
import com.garvanix.exception.DBException;
import com.garvanix.exception.QueryException;
import com.garvanix.jdbc.DBTransaction;
import com.garvanix.jdbc.sql.DBSqlManager;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;
import com.garvanix.query.initMap.InitMapByRequest;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class CUDManager {
	private Logger logger = Logger.getLogger(CUDManager.class.getName());

	private CUDContantsMould instanceByCudContantsFactory;
	private JdbcPropertiesBean jdbcPropertiesBean;
	private Map initMap;

	private List sqlList;
	private List clobBeans;

	private String tableFlag;
	
	
	
	
	/**
	 * Each getInstance call replaces this with a brand new manager, so every caller gets its own
	 * state and the static keeps only the latest one.
	 */
	private static CUDManager instance;

	private CUDManager(JdbcPropertiesBean jdbcPropertiesBean) {
		this.jdbcPropertiesBean = jdbcPropertiesBean;
	}

	public static synchronized CUDManager getInstance(JdbcPropertiesBean jdbcPropertiesBean) {
		instance = new CUDManager(jdbcPropertiesBean);
		return instance;
	}

	/**
	 * The separator must be one that CUDContantsFactory accepts, or a CUDException is thrown
	 * before the request is read.
	 */
	public void init(HttpServletRequest request, String split, String tableFlag)
			throws CUDException {
		instanceByCudContantsFactory = CUDContantsFactory.getInstance(split);
		this.tableFlag = tableFlag;
		initMap = getInitMapByRequest(request);
		this.sqlList = getListByInitMap();
	}

	public void init(Map initMap, String split, String tableFlag)
			throws CUDException {
		instanceByCudContantsFactory = CUDContantsFactory.getInstance(split);
		this.tableFlag = tableFlag;
		this.initMap = initMap;
		this.sqlList = getListByInitMap();
	}

	/**
	 * Prebuilt statements are used as given and no constants are set; getInitMap keeps whatever an
	 * earlier init stored, which is null on a new manager.
	 */
	public void init(List sqlList) throws CUDException {
		this.sqlList = sqlList;
		this.clobBeans = new ArrayList();
	}

	/**
	 * Reads the operation key, for example C_U under the underscore separator, splits it into C
	 * and U, and appends each generator's statements and CLOB beans in that order, so the create
	 * statements come before the updates in the batch. Validation runs first because a missing key
	 * would otherwise fail on toString.
	 */
	private List getListByInitMap() throws CUDException {
		if (operateTypeValidate(initMap
				.get(instanceByCudContantsFactory.OPERATETYPE_KEY))) {
			String operateType = initMap.get(
					instanceByCudContantsFactory.OPERATETYPE_KEY).toString();
			List sqlList = new ArrayList();
			List clobList = new ArrayList();
			AbsSpellSqlMould instanceBySpellSqlFactory = null;
			String[] jspOperateTypes = operateType
					.split(instanceByCudContantsFactory.SPLIT);
			for (int i = 0; i < jspOperateTypes.length; i++) {
				String type = jspOperateTypes[i];
				instanceBySpellSqlFactory = SpellSqlFactory.getInstance(
						instanceByCudContantsFactory, type);
				sqlList.addAll(instanceBySpellSqlFactory.getSqlByInitMap(
						initMap, instanceByCudContantsFactory, tableFlag));
				clobList.addAll(instanceBySpellSqlFactory.getClobBeans());
			}
			// This replaces the list rather than adding to it, so a second init drops the CLOB
			// beans from the first.
			clobBeans = clobList;
			return sqlList;
		} else {
			logger.error("操作类型不符合页面规范");
			throw new CUDException("操作类型不符合页面规范");
		}
	}

	private Map getInitMapByRequest(HttpServletRequest request)
			throws CUDException {
		InitMapByRequest initMapManager = InitMapByRequest.getInstance();
		try {
			return initMapManager.getInitMapByRequest(request);
		} catch (QueryException e) {
			logger.error("获取页面form键值对失败\n" + e);
			throw new CUDException("获取页面form键值对失败\n" + e);
		}
	}

	/**
	 * Passes when at least one part of the value equals an allowed type; C_X passes because of C,
	 * and X is not checked here. It returns true or throws, never false.
	 */
	private Boolean operateTypeValidate(Object operateTypeObj)
			throws CUDException {
		Boolean bool = false;
		if (operateTypeObj == null) {
			logger.error("操作类型为空，应为："
					+ instanceByCudContantsFactory.OPERATETYPE_VALUE);
			throw new CUDException("操作类型为空，应为："
					+ instanceByCudContantsFactory.OPERATETYPE_VALUE);
		}

		String[] operateTypes = operateTypeObj.toString().split(
				instanceByCudContantsFactory.SPLIT);
		String[] operateTypesBasic = instanceByCudContantsFactory.OPERATETYPE_VALUE
				.split(instanceByCudContantsFactory.SPLIT);

		for (int i = 0; i < operateTypesBasic.length; i++) {
			String operateType = operateTypesBasic[i];
			for (int j = 0; j < operateTypes.length; j++) {
				if (operateTypes[j].equals(operateType)) {
					bool = true;
					break;
				}
			}
		}
		if (!bool) {
			logger
					.error("操作类型不是 "
							+ instanceByCudContantsFactory.OPERATETYPE_VALUE);
			throw new CUDException("操作类型不是 "
					+ instanceByCudContantsFactory.OPERATETYPE_VALUE);
		}

		return bool;
	}

	public void execute() throws CUDException {
		try {
			// Opening the transaction can throw SQLException too; the outer catch turns that into
			// a CUDException without any rollback.
			DBTransaction dbt = DBTransaction.getInstance(jdbcPropertiesBean);
			try {
				dbt.addBatch(sqlList);
				dbt.commit();

				// CLOB values are written after the batch has been committed
				DBSqlManager.getInstance(jdbcPropertiesBean).excuteClob(
						clobBeans);

			} catch (SQLException e) {
				// A failure in the batch, the commit or the CLOB write rolls back and is rethrown
				// as a CUDException carrying the cause text.
				dbt.rollback(e);
				logger.error("事务提交失败，进行回滚\n" + e);
				throw new CUDException("事务提交失败，进行回滚\n" + e);
			} catch (DBException e) {
				dbt.rollback(e);
				logger.error("事务提交失败，进行回滚\n" + e);
				throw new CUDException("事务提交失败，进行回滚\n" + e);
			}
		} catch (SQLException e) {
			logger.error("事务处理失败\n" + e);
			throw new CUDException("事务处理失败\n" + e);
		}
	}

	public Map getInitMap() {
		return initMap;
	}

	public List getSqlList() {
		return sqlList;
	}

	public List getClobList() {
		return clobBeans;
	}

}
