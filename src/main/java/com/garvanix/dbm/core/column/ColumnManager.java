package com.garvanix.dbm.core.column;

import com.garvanix.dbm.ColumnBean;
import com.garvanix.dbm.core.column.create.CreateColumnFactory;
import com.garvanix.dbm.core.column.update.UpdateColumnFactory;
import com.garvanix.exception.DBException;
import com.garvanix.exception.DBMException;
import com.garvanix.jdbc.DBTransaction;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;
import com.garvanix.zapi.DBHelper;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Stateless singleton. Every call builds its own dialect object and DBHelper from the
 * JdbcPropertiesBean it receives, so one instance serves any number of data sources.
 */
public class ColumnManager
{
	private Logger logger = Logger.getLogger(ColumnManager.class.getName());

	/**
	 * Created eagerly when the class loads, so getInstance needs no locking.
	 */
	private static ColumnManager instance = new ColumnManager();

	private ColumnManager()
	{
	}

	public static ColumnManager getInstance()
	{
		return instance;
	}

	/**
	 * 增加表主键列<br>
	 * 
	 * <pre>
	 * 操作成功需提交事务
	 * PostGreSql:
	 * 1.表名为数字时：throw ..无效的表名为数字
	 * 2.非字母开头的列名，将整体加上双引号
	 * </pre>
	 * 
	 * @param columnBeans
	 * @throws DBMException
	 */
	public String addPrimaryConstraints(
			JdbcPropertiesBean jdbcPropertiesBean, String tableName,
			List columnBeans) throws DBMException
	{

		// The dialect object only builds the constraint SQL. The SQL runs here and is returned so
		// the caller can see what was executed.
		return execute(jdbcPropertiesBean, CreateColumnFactory.getInstance().createUpdateColumn(
				jdbcPropertiesBean).addPrimaryConstraints(tableName, columnBeans));
	}

	/**
	 * <pre>
	 * 主要用于修改字段的时候增加字段
	 * 增加表主键列<br>
	 * 操作成功需提交事务
	 * PostGreSql:
	 * 1.表名为数字时：throw ..无效的表名为数字
	 * 2.非字母开头的列名，将整体加上双引号
	 * </pre>
	 */

	public String addPrimaryConstraint(
			JdbcPropertiesBean jdbcPropertiesBean, String tableName,
			ColumnBean columnBean) throws DBMException
	{
		try
		{
			// A failure already wrapped by execute is wrapped once more, with this message.
			return execute(jdbcPropertiesBean, CreateColumnFactory.getInstance().createUpdateColumn(
					jdbcPropertiesBean).addPrimaryConstraint(tableName, columnBean));
		}
		catch (DBMException e)
		{
			logger.error("新增主键约束失败", e);
			throw new DBMException("新增主键约束失败", e);
		}
	}

	public String deletePrimaryConstraint(
			JdbcPropertiesBean jdbcPropertiesBean, String tableName, String constraintName)
			throws DBMException
	{
		// Unlike addPrimaryConstraint, a failure arrives as execute's DBMException without a
		// second wrap.
		return execute(jdbcPropertiesBean, DeleteColumn.getInstance(jdbcPropertiesBean)
				.deletePrimaryConstraint(tableName, constraintName));
	}

	/**
	 * 在指定数据源上执行约束语句,并返回该语句
	 */
	private String execute(JdbcPropertiesBean jdbcPropertiesBean, String sql)
			throws DBMException
	{
		try
		{
			// Each statement runs on a new DBHelper, not on any DBTransaction, and the SQL is
			// returned only after it succeeds. Any exception, runtime ones included, becomes a
			// DBMException.
			new DBHelper(jdbcPropertiesBean).execute(sql);
			return sql;
		}
		catch (Exception e)
		{
			logger.error("执行约束语句失败", e);
			throw new DBMException("执行约束语句失败", e);
		}
	}


	/** 增加列字段信息<br>
	 * 操作成功需提交事务
	 * @param tableName
	 *            表名
	 * @param columnBean
	 *            <pre>
	 * columnBean.setIsPrimaryKey(true)<br>
	 * columnBean.setColumn_name(字段名称)
	 * columnBean.setColumn_comment(字段注释)
	 * columnBean.setData_type(字段类型)
	 * columnBean.setData_length(字段长度)
	 * columnBean.setNullAble(字段比对可空)//1-可空，0-不可空
	 * columnBean.setData_default(默认值)
	 *         
	 * <br>m:自动生成，默认为VARCHAR2() <br>
	 * d:自动生成, 默认为1<br>
	 * tableNameMould:自动生成,格式为制定类型
	 *             </pre>
	 * @throws DBMException
	 */
	public void addColumn(
			JdbcPropertiesBean jdbcPropertiesBean, String tableName,
			ColumnBean columnBean) throws DBMException
	{
		try
		{
			// Passes null for the transaction. The overload that takes a DBTransaction passes the
			// caller's one straight through.
			CreateColumnFactory.getInstance()
					.createUpdateColumn(jdbcPropertiesBean).addColumn(
							tableName, columnBean, null);
		}
		catch (Exception e)
		{
			logger.error("新增列信息失败", e);
			throw new DBMException("新增列信息失败", e);
		}
	}


	/**
	 * 修改列信息<br>
	 * 操作成功需提交事务
	 * 
	 * @param tableName
	 *            表名
	 * @param beforeColumnName
	 *            修改前列名
	 * @param beforeNullAble
	 *            修改前是否可空
	 * 
	 * @param columnBean
	 *            <pre>
	 * columnBean.setIsPrimaryKey(true)<br>
	 * columnBean.setColumn_name(字段名称)
	 * columnBean.setColumn_comment(字段注释)
	 * columnBean.setData_type(字段类型)
	 * columnBean.setData_length(字段长度)
	 * columnBean.setNullAble(字段可空)//1-可空，0-不可空
	 * columnBean.setData_default(默认值)
	 *         
	 * <br>m:自动生成，默认为VARCHAR2() <br>
	 * d:自动生成, 默认为1<br>
	 * tableNameMould:自动生成,格式为制定类型
	 *             </pre>
	 * @throws DBMException
	 */
	public void updateColumn(JdbcPropertiesBean jdbcPropertiesBean,
			String tableName, String beforeColumnName, String beforeNullAble,
			ColumnBean columnBean) throws DBMException
	{
		try
		{
			UpdateColumnFactory.getInstance().createUpdateColumn(
					jdbcPropertiesBean).updateColumn(tableName,
					beforeColumnName, beforeNullAble, columnBean,
					null);
		}
		catch (Exception e)
		{
			// Only the exception text goes into the message; the exception is not attached as the
			// cause. The transaction overload below attaches it.
			logger.error("修改表字段失败" + e);
			throw new DBMException("修改表字段失败" + e);
		}
	}

	/**
	 * 根据表和列名删除列 操作成功需提交事务
	 * 
	 * @param tableName
	 *            表名
	 * @param columnName
	 *            列名
	 * @throws DBMException
	 */
	public void deleteColumn(JdbcPropertiesBean jdbcPropertiesBean,
			String tableName, String columnName) throws DBMException
	{
		try
		{
			// Only DBException is wrapped here. Any other exception from DeleteColumn reaches the
			// caller unchanged.
			DeleteColumn.getInstance(jdbcPropertiesBean).deleteColumn(
					tableName, columnName, null);
		}
		catch (DBException e)
		{
			logger.error("删除列信息失败", e);
			throw new DBMException("删除列信息失败", e);
		}
	}

	/**
	 * 根据表名和列名组删除列字段<br>
	 * 操作成功需提交事务
	 * 
	 * @param tableName
	 *            表名
	 * @param columnNames
	 *            List String columnName
	 * @throws DBMException
	 */
	public void deleteColumns(JdbcPropertiesBean jdbcPropertiesBean,
			String tableName, List columnNames) throws DBMException
	{
		try
		{
			DeleteColumn.getInstance(jdbcPropertiesBean).deleteColumns(
					tableName, columnNames, null);
		}
		catch (DBException e)
		{
			logger.error("删除列信息失败");
			throw new DBMException("删除列信息失败", e);
		}
	}

	/** 增加列字段信息<br>
	 * 操作成功需提交事务
	 * 
	 * @param tableName
	 *            表名
	 * @param columnBean
	 *            <pre>
	 * columnBean.setIsPrimaryKey(true)<br>
	 * columnBean.setColumn_name(字段名称)
	 * columnBean.setColumn_comment(字段注释)
	 * columnBean.setData_type(字段类型)
	 * columnBean.setData_length(字段长度)
	 * columnBean.setNullAble(字段比对可空)
	 * columnBean.setData_default(默认值)
	 *         
	 * <br>m:自动生成，默认为VARCHAR2() <br>
	 * d:自动生成, 默认为1<br>
	 * tableNameMould:自动生成,格式为制定类型
	 *             </pre>
	 * @param transaction
	 *            事务
	 * @throws DBMException
	 */
	public void addColumn(JdbcPropertiesBean jdbcPropertiesBean,
			String tableName, ColumnBean columnBean,
			DBTransaction transaction) throws DBMException
	{

		try
		{
			CreateColumnFactory.getInstance().createUpdateColumn(
					jdbcPropertiesBean).addColumn(tableName, columnBean,
					transaction);
		}
		catch (Exception e)
		{
			// The log line carries no exception. The cause is kept only in the thrown
			// DBMException.
			logger.error("新增列信息失败");
			throw new DBMException("新增列信息失败", e);
		}
	}

	/**
	 * 修改列信息 操作成功需提交事务
	 * 
	 * @param tableName
	 *            表名
	 * @param beforeColumnName
	 *            修改前列名
	 * @param beforeNullAble
	 *            修改前是否可空
	 * @param columnBean
	 *            列信息
	 * @param transaction
	 *            事务
	 * @throws DBMException
	 */
	public void updateColumn(JdbcPropertiesBean jdbcPropertiesBean,
			String tableName, String beforeColumnName, String beforeNullAble,
			ColumnBean columnBean, DBTransaction transaction)
			throws DBMException
	{
		try
		{
			UpdateColumnFactory.getInstance().createUpdateColumn(
					jdbcPropertiesBean).updateColumn(tableName,
					beforeColumnName, beforeNullAble, columnBean,
					transaction);
		}
		catch (Exception e)
		{
			logger.error("修改列信息失败");
			throw new DBMException("修改列信息失败", e);
		}
	}

	/**
	 * 根据表和列名删除列 操作成功需提交事务
	 * 
	 * @param tableName
	 *            表名
	 * @param columnName
	 *            列名
	 * @param transaction
	 *            事务
	 * @throws DBMException
	 */
	public void deleteColumn(JdbcPropertiesBean jdbcPropertiesBean,
			String tableName, String columnName, DBTransaction transaction)
			throws DBMException
	{
		try
		{
			DeleteColumn.getInstance(jdbcPropertiesBean).deleteColumn(
					tableName, columnName, transaction);
		}
		catch (DBException e)
		{
			logger.error("删除列信息失败");
			throw new DBMException("删除列信息失败", e);
		}
	}

	/**
	 * 根据表名和列名组删除列字段<br>
	 * 操作成功需提交事务
	 * 
	 * @param tableName
	 *            表名
	 * @param columnNames
	 *            List String columnName
	 * @param transaction
	 *            事务
	 * @throws DBMException
	 */
	public void deleteColumns(JdbcPropertiesBean jdbcPropertiesBean,
			String tableName, List columnNames, DBTransaction transaction)
			throws DBMException
	{
		try
		{
			DeleteColumn.getInstance(jdbcPropertiesBean).deleteColumns(
					tableName, columnNames, transaction);
		}
		catch (DBException e)
		{
			logger.error("删除列信息失败");
			throw new DBMException("删除列信息失败", e);
		}
	}

	/**
	 * 查询主键列
	 * 
	 * @param tableName
	 * @return
	 * @throws DBMException
	 */
	public List queryPrimaryColumnBean(
			JdbcPropertiesBean jdbcPropertiesBean, String tableName)
			throws DBMException
	{
		// No wrapping here: a DBMException from QueryColumn reaches the caller as is.
		return QueryColumn.getInstance(jdbcPropertiesBean).getPrimaryColumnBean(
				tableName);
	}

	/**
	 * 根据表名和列名获取列的详细信息
	 * 
	 * @param tableName
	 *            表名
	 * @param columnName
	 *            列名
	 * @return ColumnBean 详细信息
	 * @throws DBMException
	 */
	public ColumnBean queryColumnDetailByColumnName(
			JdbcPropertiesBean jdbcPropertiesBean, String tableName,
			String columnName) throws DBMException
	{
		try
		{
			// Every exception, DBMException included, is wrapped again with this message.
			return QueryColumn.getInstance(jdbcPropertiesBean)
					.getColumnDetailByTableAndColumnName(tableName, columnName);
		}
		catch (Exception e)
		{
			logger.error("查询列信息失败");
			throw new DBMException("查询列信息失败", e);
		}

	}

	/**
	 * 根据表名查询列的详细信息<br>
	 * 
	 * @param tableName
	 *            表名
	 * @return List (ColumnBean)
	 * @throws DBMException
	 */
	public List queryColumnsDetailByTableName(
			JdbcPropertiesBean jdbcPropertiesBean, String tableName)
			throws DBMException
	{
		try
		{
			return QueryColumn.getInstance(jdbcPropertiesBean)
					.getColumnsDetailByTableName(tableName);
		}
		catch (Exception e)
		{
			logger.error("查询列信息失败");
			throw new DBMException("查询列信息失败", e);
		}
	}

	public String queryConstraintNameByTableName(
			JdbcPropertiesBean jdbcPropertiesBean, String tableName)
			throws DBMException
	{
		return QueryColumn.getInstance(jdbcPropertiesBean)
				.getConstraintNameByTableName(tableName);
	}
}
