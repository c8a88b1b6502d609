/*
 * Reads a MySQL view's defining query. It formats the view lookup SQL with the view name and reads
 * the "CREATE VIEW" column of the single returned row. It keeps only the text after " AS select "
 * and puts "select " back in front. Database errors are logged and rethrown as DBMException.
 */
package com.garvanix.dbm.core.view;

import com.garvanix.dbm.core.contants.AbsSqlContants;
import com.garvanix.exception.DBException;
import com.garvanix.exception.DBMException;
import com.garvanix.zapi.DBHelper;

import java.text.MessageFormat;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * MySqlView,Mysql数据库视图
 * 实现类,作用:实现父类在Mysql数据库上特定的方法
 * */
public class MySqlView extends AbsViewMould {
	private Logger logger=Logger.getLogger(MySqlView.class.getName());

	@Override
	public String findViewDefinition(DBHelper helper,
			AbsSqlContants absSqlContants, String viewName)
			throws DBMException {
		String viewDefinition = "";
		try {
			Map viewMap = helper.queryForMap(MessageFormat.format(
					absSqlContants.FIND_VIEW_TEXT, viewName));
			viewDefinition = viewMap.get("CREATE VIEW").toString();
			// Example: "CREATE VIEW v AS select a from t" splits into "CREATE VIEW v" and "a from
			// t", which gives "select a from t".
			viewDefinition = "select "
					+ viewDefinition.split(" AS select ")[1];
			return viewDefinition;
		} catch (DBException ex) {
			logger.error(ex);
			throw new DBMException(ex);
		}
	}
}
