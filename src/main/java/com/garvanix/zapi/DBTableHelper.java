package com.garvanix.zapi;

import com.garvanix.dbm.ColumnBean;
import com.garvanix.dbm.TableBean;
import com.garvanix.dbm.core.column.ColumnManager;
import com.garvanix.dbm.core.column.QueryColumn;
import com.garvanix.dbm.core.table.TableManager;
import com.garvanix.dbm.core.table.fieldTypes.FieldTypesFactory;
import com.garvanix.dbm.core.view.ViewManager;
import com.garvanix.exception.DBMException;
import com.garvanix.jdbc.DBTransaction;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 表帮助类(创建表,表删除,表字段删除,删除表字段，增加主键约束，删除主键约束)</br>
 */
public class DBTableHelper {

	/** log4j */
	private Logger logger = Logger.getLogger(DBTableHelper.class.getName());
	
	/**
	 * 增加复合主键
	 * 
	 * @param jdbcPropertiesBean
	 *            数据库实体
	 * @param tableName
	 *            表名称
	 * @param columnBeans
	 *            主键字段
	 * @return 新生成的约束主键名称
	 */
	public String addPrimaryConstraints(JdbcPropertiesBean jdbcPropertiesBean,
			String tableName, List columnBeans) throws DBMException {

		// The helper holds no data source. Every method takes a jdbcPropertiesBean and fetches its
		// manager on each call, so one helper can work with several databases. The List overload
		// adds one composite key over all the given columns.
		return ColumnManager.getInstance().addPrimaryConstraints(
				jdbcPropertiesBean, tableName, columnBeans);

	}

	/**
	 * 为指定字段增加主键约束
	 * 
	 * @param jdbcPropertiesBean
	 *            数据库实体
	 * @param tableName
	 *            表名称
	 * @param columnBean
	 *            主键字段
	 * @return 新生成的约束主键名称
	 */
	public String addPrimaryConstraints(JdbcPropertiesBean jdbcPropertiesBean,
			String tableName, ColumnBean columnBean) throws DBMException {

		// The single-column overload delegates to addPrimaryConstraint (singular), while the List
		// overload uses the plural method.
		return ColumnManager.getInstance().addPrimaryConstraint(
				jdbcPropertiesBean, tableName, columnBean);

	}

	/**
	 * 为表删除指定名称的主键约束
	 * 
	 * @param jdbcPropertiesBean
	 *            数据库实体
	 * @param tableName
	 *            表名称
	 * @param constraintName
	 *            主键约束名称
	 * @return
	 */
	public String deletePrimaryConstraints(
			JdbcPropertiesBean jdbcPropertiesBean, String tableName,
			String constraintName) throws DBMException {

		return ColumnManager.getInstance().deletePrimaryConstraint(
				jdbcPropertiesBean, tableName, constraintName);

	}

	/**
	 * 给表中增加字段
	 * 
	 * @param jdbcPropertiesBean
	 *            jdbcPropertiesBean(jdbc信息实体)
	 * @param tableName
	 *            表名称
	 * @param columnBean
	 *            字段信息
	 * @throws DBMException
	 */
	public void addColumn(JdbcPropertiesBean jdbcPropertiesBean,
			String tableName, ColumnBean columnBean) throws DBMException {

		// The transaction is null, so this change is not tied to a caller's DBTransaction. Use the
		// four-argument overload to include it in one.
		ColumnManager.getInstance().addColumn(jdbcPropertiesBean, tableName,
				columnBean, null);

	}
	/**<b><font color="#00E5EE">带事务</font></b><br>
	 * 给表中增加字段
	 * 
	 * @param jdbcPropertiesBean
	 *            jdbcPropertiesBean(jdbc信息实体)
	 * @param tableName
	 *            表名称
	 * @param columnBean
	 *            字段信息
	 * @param transaction
	 *            事务乘载类
	 * @throws DBMException
	 */
	public void addColumn(JdbcPropertiesBean jdbcPropertiesBean,
			String tableName, ColumnBean columnBean, DBTransaction transaction)
			throws DBMException {

		ColumnManager.getInstance().addColumn(jdbcPropertiesBean, tableName,
				columnBean, transaction);

	}

	/**
	 * 修改表中字段
	 * 
	 * @param jdbcPropertiesBean
	 *            jdbcPropertiesBean(jdbc信息实体)
	 * @param tableName
	 *            表名称
	 * @param beforeColumnName
	 *            修改前字段名称
	 * @param beforeNullAble
	 *            修改前是否可空
	 * @param columnBean
	 *            字段信息
	 * @throws DBMException
	 */
	public void updateColumn(JdbcPropertiesBean jdbcPropertiesBean,
			String tableName, String beforeColumnName, String beforeNullAble,
			ColumnBean columnBean) throws DBMException {

		// beforeColumnName and beforeNullAble describe the column as it exists before the change.
		// Pass the old values here and the new ones in columnBean.
		ColumnManager.getInstance().updateColumn(jdbcPropertiesBean, tableName,
				beforeColumnName, beforeNullAble, columnBean);

	}

	/**<b><font color="#00E5EE">带事务</font></b><br>	
	 * 修改表中字段
	 * 
	 * @param jdbcPropertiesBean
	 *            jdbcPropertiesBean(jdbc信息实体)
	 * @param tableName
	 *            表名称
	 * @param beforeColumnName
	 *            修改前字段名称
	 * @param beforeNullAble
	 *            修改前是否可空
	 * @param columnBean
	 *            字段信息
	 * @param transaction 事务乘载类
	 * @throws DBMException
	 */
	public void updateColumn(JdbcPropertiesBean jdbcPropertiesBean,
			String tableName, String beforeColumnName, String beforeNullAble,
			ColumnBean columnBean, DBTransaction transaction)
			throws DBMException {

		// The transaction is passed through so the change can share the caller's DBTransaction.
		ColumnManager.getInstance().updateColumn(jdbcPropertiesBean, tableName,
				beforeColumnName, beforeNullAble, columnBean, transaction);

	}

	/**
	 * 删除指定表中的指定字段
	 * 
	 * @param jdbcPropertiesBean
	 *            jdbcPropertiesBean(jdbc信息实体)
	 * @param tableName
	 *            表名称
	 * @param columnName
	 *            字段名称
	 * @throws DBMException
	 */
	public void deleteColumn(JdbcPropertiesBean jdbcPropertiesBean,
			String tableName, String columnName) throws DBMException {

		// The transaction is null, so the column is removed outside any caller transaction.
		ColumnManager.getInstance().deleteColumn(jdbcPropertiesBean, tableName,
				columnName, null);

	}

	/**
	 * 删除指定表中的指定字段s
	 * 
	 * @param jdbcPropertiesBean
	 *            jdbcPropertiesBean(jdbc信息实体)
	 * @param tableName
	 *            表名称
	 * @param columnNames
	 *            字段名称
	 * @throws DBMException
	 */
	public void deleteColumns(JdbcPropertiesBean jdbcPropertiesBean,
			String tableName, List columnNames) throws DBMException {

		// The transaction is null here as well. The overload with a DBTransaction removes the same
		// columns inside the caller's transaction.
		ColumnManager.getInstance().deleteColumns(jdbcPropertiesBean, tableName,
				columnNames, null);

	}

	/**<b><font color="#00E5EE">带事务</font></b><br>	
	 * 删除指定表中的指定字段
	 * 
	 * @param jdbcPropertiesBean
	 *            jdbcPropertiesBean(jdbc信息实体)
	 * @param tableName
	 *            表名称
	 * @param columnName
	 *            字段名称
	 * @param transaction 事务乘载类
	 * @throws DBMException
	 */
	public void deleteColumn(JdbcPropertiesBean jdbcPropertiesBean,
			String tableName, String columnName, DBTransaction transaction)
			throws DBMException {

		ColumnManager.getInstance().deleteColumn(jdbcPropertiesBean, tableName,
				columnName, transaction);

	}

	/**
	 * 删除指定表中的指定字段s
	 * 
	 * @param jdbcPropertiesBean
	 *            jdbcPropertiesBean(jdbc信息实体)
	 * @param tableName
	 *            表名称
	 * @param columnNames
	 *            字段名称
	 * @param transaction 事务乘载类
	 * @throws DBMException
	 */
	public void deleteColumns(JdbcPropertiesBean jdbcPropertiesBean,
			String tableName, List columnNames, DBTransaction transaction)
			throws DBMException {

		ColumnManager.getInstance().deleteColumns(jdbcPropertiesBean, tableName,
				columnNames, transaction);

	}

	/**
	 * 查询指定表的主键字段
	 * 
	 * @param jdbcPropertiesBean
	 *            jdbcPropertiesBean(jdbc信息实体)
	 * @param tableName
	 *            表名称
	 * @return List<ColumnBean>
	 * @throws DBMException
	 */
	public List queryPrimaryColumnBean(
			JdbcPropertiesBean jdbcPropertiesBean, String tableName)
			throws DBMException {

		return ColumnManager.getInstance().queryPrimaryColumnBean(
				jdbcPropertiesBean, tableName);

	}

	/**
	 * 根据<font color='red'>表名称</font>查询<font color='red'>表主键约束名称</font><br>
	 * 
	 * @param jdbcPropertiesBean
	 *            jdbc信息实体<br>
	 * 
	 * @param tableName
	 *            表名<br>
	 */
	public String queryConstraintNameByTableName(
			JdbcPropertiesBean jdbcPropertiesBean, String tableName)
			throws DBMException {

		// Goes through QueryColumn, not ColumnManager. The data source is bound at getInstance
		// rather than passed with each call.
		return QueryColumn.getInstance(jdbcPropertiesBean)
				.getConstraintNameByTableName(tableName);

	}

	/**
	 * 通过指定字段查询字段详情
	 * 
	 * @param jdbcPropertiesBean
	 *            jdbcPropertiesBean(jdbc信息实体)
	 * @param tableName
	 *            表名称
	 * @param columnName
	 *            字段名称
	 * @return ColumnBean
	 * @throws DBMException
	 */
	public ColumnBean queryColumnDetailByColumnName(
			JdbcPropertiesBean jdbcPropertiesBean, String tableName,
			String columnName) throws DBMException {

		return ColumnManager.getInstance().queryColumnDetailByColumnName(
				jdbcPropertiesBean, tableName, columnName);

	}

	/**
	 * 查询指定表的全部字段详情
	 * 
	 * @param jdbcPropertiesBean
	 *            jdbcPropertiesBean(jdbc信息实体)
	 * @param tableName
	 *            表名称
	 * @return List<ColumnBean>
	 * @throws DBMException
	 */
	public List queryColumnsDetailByTableName(
			JdbcPropertiesBean jdbcPropertiesBean, String tableName)
			throws DBMException {

		return ColumnManager.getInstance().queryColumnsDetailByTableName(
				jdbcPropertiesBean, tableName);

	}

	/**
	 * 创建表
	 * 
	 * @param jdbcPropertiesBean
	 *            jdbcPropertiesBean(jdbc信息实体)
	 * @param tableBean
	 *            表信息实体
	 * @throws DBMException
	 */
	public void createTable(JdbcPropertiesBean jdbcPropertiesBean,
			TableBean tableBean) throws DBMException {

		// TableManager takes the data source at getInstance, while ColumnManager takes it on every
		// method.
		TableManager.getInstance(jdbcPropertiesBean).create(tableBean);

	}

	/**
	 * 增加表注释
	 * 
	 * @param jdbcPropertiesBean
	 *            jdbcPropertiesBean(jdbc信息实体)
	 * @param tableName
	 *            表名称
	 * @param tableRemark
	 *            表注释
	 * @throws DBMException
	 */
	public void updateTableRemark(JdbcPropertiesBean jdbcPropertiesBean,
			String tableName, String tableRemark) throws DBMException {

		TableManager.getInstance(jdbcPropertiesBean)
				.addTableRemarkByDBIdAndTableName(tableName, tableRemark);

	}

	/**
	 * 删除指定表
	 * 
	 * @param jdbcPropertiesBean
	 *            jdbcPropertiesBean(jdbc信息实体)
	 * @param tableNames
	 *            表名称
	 * @throws DBMException
	 */
	public void dropTable(JdbcPropertiesBean jdbcPropertiesBean,
			List tableNames) throws DBMException {

		// Calls TableManager.drop. deleteTable calls TableManager.delete. These are separate
		// operations, so do not swap them.
		TableManager.getInstance(jdbcPropertiesBean).drop(tableNames);

	}

	/**
	 * 删除指定表(增删改)
	 * 
	 * @param jdbcPropertiesBean
	 *            jdbcPropertiesBean(jdbc信息实体)
	 * @param tableNames
	 *            表名称
	 * @throws DBMException
	 */
	public void deleteTable(JdbcPropertiesBean jdbcPropertiesBean,
			List tableNames) throws DBMException {

		TableManager.getInstance(jdbcPropertiesBean).delete(tableNames);

	}

	/**
	 * 查询数据库内所有表<br>
	 * 
	 * @param jdbcPropertiesBean
	 *            jdbcPropertiesBean(jdbc信息实体)
	 * @return List<TableBean>
	 * @throws DBMException
	 */
	public List queryTables(JdbcPropertiesBean jdbcPropertiesBean)
			throws DBMException {

		// queryTablesMajor lists the tables. queryTablesDetail, below, returns them with details.
		return TableManager.getInstance(jdbcPropertiesBean).queryTablesMajor();

	}

	/**
	 * 查询所有表详情
	 * 
	 * @param jdbcPropertiesBean
	 *            jdbcPropertiesBean(jdbc信息实体)
	 * @return List<TableBean>
	 * @throws DBMException
	 */
	public List queryTablesDetail(JdbcPropertiesBean jdbcPropertiesBean)
			throws DBMException {

		return TableManager.getInstance(jdbcPropertiesBean).queryTablesDetail();

	}

	/**
	 * 查询指定表名称的表详情
	 * 
	 * @param jdbcPropertiesBean
	 *            jdbcPropertiesBean(jdbc信息实体)
	 * @param tableName
	 *            表名称
	 * @return TableBean
	 * @throws DBMException
	 */
	public TableBean queryTableBeanByTableName(
			JdbcPropertiesBean jdbcPropertiesBean, String tableName)
			throws DBMException {

		return TableManager.getInstance(jdbcPropertiesBean)
				.queryTableBeanByTableName(tableName);

	}

	/**
	 * 查找所有的视图
	 * 
	 * @param jdbcPropertiesBean
	 * @return list<TableBean>
	 * @throws DBMException
	 */
	public List findAllViews(JdbcPropertiesBean jdbcPropertiesBean)
			throws DBMException {
		return ViewManager.getInstance(jdbcPropertiesBean).findAllViews();
	}

	/**
	 * 根据视图名称条件查找视图内部字段内容
	 * 
	 * @param jdbcPropertiesBean
	 * @param viewName
	 * @return list
	 * @throws DBMException
	 */
	public List findViewStructureByViewName(
			JdbcPropertiesBean jdbcPropertiesBean, String viewName)
			throws DBMException {
		return ViewManager.getInstance(jdbcPropertiesBean)
				.findViewStructureByViewName(viewName);
	}

	/**
	 * 查找视图内容
	 * 
	 * @param jdbcPropertiesBean
	 * @param viewName
	 * @return String
	 * @throws DBMException
	 */
	public String findViewDefinition(JdbcPropertiesBean jdbcPropertiesBean,
			String viewName) throws DBMException {
		return ViewManager.getInstance(jdbcPropertiesBean).findViewDefinition(
				viewName);
	}

	/**
	 * 执行视图的编辑sql
	 * 
	 * @param jdbcPropertiesBean
	 * @param viewName
	 *            视图名称
	 * @param editSql
	 *            编辑sql语句
	 * @throws DBMException
	 */

	public void executeByCreateSql(JdbcPropertiesBean jdbcPropertiesBean,
			String viewName, String editSql) throws DBMException {
		ViewManager.getInstance(jdbcPropertiesBean).executeByCreateSql(viewName,
				editSql);
	}

	/**
	 * 删除指定视图
	 * 
	 * @param jdbcPropertiesBean
	 * @param viewNames
	 *            视图名称
	 * @throws DBMException
	 */
	public void dropViewByViewName(JdbcPropertiesBean jdbcPropertiesBean,
			List viewNames) throws DBMException {
		ViewManager.getInstance(jdbcPropertiesBean).dropViewByViewName(viewNames);
	}

	
	/**
	 * 返回字段数据类型
	 * @param jdbcPropertiesBean jdbc实体类
	 * @return 字段数据类型List
	 * @throws DBMException
	 */
	public List getFieldTypes(JdbcPropertiesBean jdbcPropertiesBean) throws DBMException{
		
		// The factory picks the field-type source from jdbcPropertiesBean, so the returned list
		// depends on that data source.
		return FieldTypesFactory.getInstance()
		.createFieldType(jdbcPropertiesBean)
		.getFieldTypes();
		
	}
}
