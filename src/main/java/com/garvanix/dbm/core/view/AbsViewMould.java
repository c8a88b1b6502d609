package com.garvanix.dbm.core.view;

import com.garvanix.dbm.core.contants.AbsSqlContants;
import com.garvanix.exception.DBMException;
import com.garvanix.zapi.DBHelper;

/**
 * AbsViewMould 定义 根据不同数据库类型,设置好对应数据库对视图的一些操作模式
 * 定义方法:根据视图名称查询该视图创建语句
 * */
public abstract class AbsViewMould {
	/**
	 * 根据具体视图名,查询该视图的ddl
	 * @param helper
	 * @param absSqlContants
	 * @param viewName
	 * @return
	 * @throws DBMException
	 */
	public abstract String findViewDefinition(DBHelper helper,
			AbsSqlContants absSqlContants, String viewName)
			throws DBMException;
}
