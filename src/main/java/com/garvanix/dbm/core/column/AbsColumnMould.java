/*
 * Reads column metadata for one table and holds the setup shared by column DDL subclasses. The
 * constructor settles the JDBC settings, then builds the dialect SQL templates and a DBHelper from
 * them. Each query formats three templates with the table name and runs them. It then attaches
 * each column's comment by matching COLUMN_NAME, moves primary-key columns first tagged with their
 * constraint name, and copies each row map into a ColumnBean. init quotes the column name and
 * tableNameMould used when statements are formatted.
 */
package com.garvanix.dbm.core.column;

import com.garvanix.commons.BeanHelper;
import com.garvanix.commons.Validate;
import com.garvanix.dbm.ColumnBean;
import com.garvanix.dbm.commons.DBMUtil;
import com.garvanix.dbm.core.contants.AbsSqlContants;
import com.garvanix.dbm.core.contants.ISqlContants;
import com.garvanix.dbm.core.contants.SqlContantsFactory;
import com.garvanix.exception.DBException;
import com.garvanix.exception.DBMException;
import com.garvanix.exception.PropertiesException;
import com.garvanix.jdbc.sql.IDBSqlContants;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;
import com.garvanix.properties.jdbc.JdbcPropertiesManager;
import com.garvanix.zapi.DBHelper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public abstract class AbsColumnMould implements ISqlContants,
		IDBSqlContants
{
	private Logger logger = Logger.getLogger(AbsColumnMould.class.getName());
	/**
	 * Only init assigns it in this class; the subclass templates read it as argument {0}.
	 */
	protected String tableNameMould;
	protected AbsSqlContants absSqlContants;
	protected JdbcPropertiesBean jdbcPropertiesBean;
	protected DBHelper dbHelper;

	public AbsColumnMould(JdbcPropertiesBean jdbcPropertiesBean)
			throws DBMException
	{
		try
		{
			// The parameter is overwritten so the fallback is what gets stored below; the global
			// settings are fetched as an argument even when a bean is passed, so a
			// PropertiesException can arise either way.
			jdbcPropertiesBean = (JdbcPropertiesBean) Validate
					.isNullToDefault(jdbcPropertiesBean,
							JdbcPropertiesManager.getInstance()
									.getJdbcPropertiesBean());
		}
		catch (PropertiesException e)
		{
			logger.error(e);
			throw new DBMException(e);
		}

		this.jdbcPropertiesBean = jdbcPropertiesBean;
		// Templates and DBHelper come from the same settings, so the SQL dialect matches the
		// connection it runs on.
		absSqlContants = SqlContantsFactory.getInstance().createSqlContants(
				jdbcPropertiesBean);
		dbHelper = new DBHelper(jdbcPropertiesBean);
	}

	/**
	 * <pre>
	 * 处理列之前的数据
	 * 
	 * </pre>
	 * 
	 * @param columnBean
	 * @throws DBMException
	 */
	protected void init(ColumnBean columnBean) throws DBMException
	{
		String fieldName = columnBean.getColumn_name().trim();
		// 判断是否开头为数字，如果是数字则需要带双引号
		fieldName = DBMUtil.addQuotationByBeginValue(fieldName);
		// Quoting does not stack: "1T" becomes "\"1T\"", and a second init call sees a leading
		// quote, not a digit, and leaves it unchanged.
		tableNameMould = DBMUtil.addQuotationByBeginValue(tableNameMould);
		columnBean.setColumn_name(fieldName);
	}

	public ColumnBean getColumnDetailByTableAndColumnName(String tableName,
			String columnName) throws DBMException
	{
		ColumnBean bean = new ColumnBean();

		try
		{
			// Upper-casing covers the whole statement, including the table and column values, so
			// lower-case arguments still match upper-case names; the table-wide query does not do
			// this.
			String sqlBaseInfo = MessageFormat.format(	//
					absSqlContants.FIND_COLUMNS_STRUCTURE_COLUMN_NAME//
					, tableName//
					, columnName//
					).toUpperCase();
			String sqlComments = MessageFormat.format( //
					absSqlContants.FIND_COLUMN_COMMENTS//
					, tableName).toUpperCase();
			String sqlPrimary = MessageFormat.format(//
					absSqlContants.FIND_TABLE_PRIMARY//
					, tableName).toUpperCase();
			List listBaseInfo = dbHelper.queryForList(sqlBaseInfo);
			List listComments = dbHelper.queryForList(sqlComments);
			List listPrimary = dbHelper.queryForList(sqlPrimary);
			List listBaseInfoAndlistComments = mergeColumnsAndComments(
					"COLUMN_NAME", "COMMENTS", listBaseInfo, listComments);
			List listBaseInfoAndlistCommentsAndlistPrimary = listMergePrimary(
					listBaseInfoAndlistComments, listPrimary);
			// Zero rows and more than one row both return an empty ColumnBean rather than an
			// error.
			if ((listBaseInfoAndlistCommentsAndlistPrimary.size() != 1)) return bean;
			else
			{
				BeanHelper.refertForObjectByMap(
						(Map) listBaseInfoAndlistCommentsAndlistPrimary.get(0),
						bean);
			}
		}
		catch (DBException e)
		{
			logger.error("根据表名和列名获取列的详细信息失败");
			throw new DBMException("根据表名和列名获取列的详细信息", e);
		}
		catch (Exception e)
		{
			logger.error("根据表名和列名获取列的详细信息失败");
			throw new DBMException("根据表名和列名获取列的详细信息", e);
		}

		return bean;
	}

	@SuppressWarnings("unchecked")
	public List getColumnsDetailByTableName(String tableName)
			throws DBMException
	{
		// No table name gives an empty list with no database queries.
		if (Validate.isNull(tableName)) return new ArrayList();
		List result = new ArrayList();
		try
		{
			String dbUserName = jdbcPropertiesBean.getJdbcUserName();
			// This template also takes the connection's user name as argument {1}.
			String sqlBaseInfo = MessageFormat.format(//
					absSqlContants.FIND_COLUMNS_STRUCTURE//
					, tableName//
					, dbUserName//
					);
			String sqlComments = MessageFormat.format(//
					absSqlContants.FIND_COLUMN_COMMENTS//
					, tableName);
			String sqlPrimary = MessageFormat.format(//
					absSqlContants.FIND_TABLE_PRIMARY//
					, tableName);
			List fieldsBaseList = dbHelper.queryForList(sqlBaseInfo);
			List fieldsComments = dbHelper.queryForList(sqlComments);
			List primaryList = dbHelper.queryForList(sqlPrimary);

			List listInfos = mergeColumnsAndComments("COLUMN_NAME", "COMMENTS",
					fieldsBaseList, fieldsComments);
			List list = listMergePrimary(listInfos, primaryList);
			ColumnBean bean;
			Map map;
			for (Iterator iterator = list.iterator(); iterator.hasNext();)
			{
				map = (Map) iterator.next();
				bean = new ColumnBean();
				BeanHelper.refertForObjectByMap(map, bean);
				result.add(bean);
			}

		}
		catch (DBException e)
		{
			logger.error("根据表名查询列的详细信息失败");
			throw new DBMException("根据表名查询列的详细信息失败", e);
		}
		catch (Exception e)
		{
			logger.error("根据表名查询列的详细信息失败");
			throw new DBMException("根据表名查询列的详细信息失败", e);
		}
		return result;
	}

	/**
	 * Keeps baseList order; each entry is the base row itself, with the comment added in place by
	 * mapMerge.
	 */
	private List mergeColumnsAndComments(String normKey, String addKey,
			List baseList, List addList)
	{

		Map baseMap;
		List list = new ArrayList();
		for (Iterator iterator = baseList.iterator(); iterator.hasNext();)
		{
			baseMap = (Map) iterator.next();
			list.add(mapMerge(normKey, addKey, baseMap, addList));
		}

		return list;

	}

	/**
	 * Copies addKey from the first addList row whose normKey equals the base row's. For example,
	 * {COLUMN_NAME=ID} and {COLUMN_NAME=ID, COMMENTS=key} give {COLUMN_NAME=ID, COMMENTS=key}.
	 * With no match it returns null.
	 */
	private Map mapMerge(String normKey, String addKey, Map baseMap, List addList)
	{
		Map addMap;
		Object baseValue = baseMap.get(normKey);
		Object addValue;
		for (Iterator iterator = addList.iterator(); iterator.hasNext();)
		{
			addMap = (Map) iterator.next();
			addValue = addMap.get(normKey);
			if (baseValue.equals(addValue))
			{
				baseMap.put(addKey, addMap.get(addKey));
				return baseMap;
			}
		}
		return null;
	}

	/**
	 * 该方法包含listByBase（存放表所有字段得listMap）与listP的merge另有primary值得更新
	 * 
	 * @param listByBase
	 *            List<Map<String,Object>>
	 * @param listP
	 *            List<Map<String,Object>>
	 * @return List<Map<String,Object>>
	 */
	@SuppressWarnings("unchecked")
	private List listMergePrimary(List listByBase, List listP)
			throws DBMException
	{
		// Each primary row, in query order, splits the remaining base rows into matches, appended
		// to result, and the rest, which become the pool for the next primary row; leftovers are
		// appended last. For example, base [A,B,C] with primary [C,A] gives [C,A,B], with
		// constraint_name set on C and A.
		Map mapByBase = null;
		List result = new LinkedList();// 用于顺序和相等判断,update直接在listByBase中
		Map mapP;
		String constraint_name = null;
		String column_name, column_nameP;
		for (int i = 0; i < listP.size(); i++)
		{

			mapP = (Map) listP.get(i);
			column_nameP = Validate.isNullToDefault(mapP.get("COLUMN_NAME"),
					"").toString();
			List temp = new LinkedList();
			for (Iterator iterator = listByBase.iterator(); iterator.hasNext();)
			{
				mapByBase = (Map) iterator.next();
				column_name = Validate.isNullToDefault(mapByBase
						.get("COLUMN_NAME"), "").toString();
				constraint_name = Validate.isNullToDefault(mapP
						.get("CONSTRAINT_NAME"), "").toString();
				if (column_nameP.equals(column_name))
				{
					// Stored under a lower-case key, unlike the upper-case keys in the query rows.
					mapByBase.put("constraint_name", constraint_name);
					result.add(mapByBase);
				}
				else
				{
					temp.add(mapByBase);
				}
			}
			// Shrinking the pool keeps a matched column from being appended again with the
			// leftovers.
			listByBase = temp;
		}
		result.addAll(listByBase);

		return result;
	}

}
