/*
 * Returns an Oracle view's definition text as the single value of the formatted lookup query, cast
 * to String. Unlike the MySQL variant, it returns the value unchanged. Database errors are logged
 * and wrapped in DBMException.
 */
package com.garvanix.dbm.core.view;

import com.garvanix.dbm.core.contants.AbsSqlContants;
import com.garvanix.exception.DBException;
import com.garvanix.exception.DBMException;
import com.garvanix.zapi.DBHelper;

import java.text.MessageFormat;

import org.apache.log4j.Logger;

/**
 * OracleView,Oracle数据库视图
 * 实现类,作用:实现父类在Oracle数据库上特定的方法
 * */
public class OracleView extends AbsViewMould {
	private Logger logger=Logger.getLogger(OracleView.class.getName());

	@Override
	public String findViewDefinition(DBHelper helper,
			AbsSqlContants absSqlContants, String viewName)
			throws DBMException {
		try {
			String viewDefinition = (String) helper.queryForSingleValue(MessageFormat
					.format(absSqlContants.FIND_VIEW_TEXT, viewName));
			return viewDefinition;
		} catch (DBException ex) {
			logger.error(ex);
			throw new DBMException(ex);
		}
	}
}
