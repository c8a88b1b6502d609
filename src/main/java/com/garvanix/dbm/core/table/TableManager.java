/*
 * Entry point for table operations on one connection. It resolves the settings, falling back to
 * the default bean when given null, and keeps a DBHelper and the matching SQL constant set for
 * them. Creating, dropping and emptying tables are passed to the create-table factory, DropTable
 * and DeleteTable with the same settings. The query methods run the constant SQL and copy each
 * result row into a TableBean, and the detail query adds one column lookup per table through
 * ColumnManager. Errors are logged and rethrown as DBMException.
 */
package com.garvanix.dbm.core.table;

import com.garvanix.commons.BeanHelper;
import com.garvanix.commons.Validate;
import com.garvanix.dbm.TableBean;
import com.garvanix.dbm.commons.DBMUtil;
import com.garvanix.dbm.core.column.ColumnManager;
import com.garvanix.dbm.core.contants.AbsSqlContants;
import com.garvanix.dbm.core.contants.ISqlContants;
import com.garvanix.dbm.core.contants.SqlContantsFactory;
import com.garvanix.dbm.core.table.createTable.AbsCreateTableMould;
import com.garvanix.dbm.core.table.createTable.CreateTableFactory;
import com.garvanix.exception.DBException;
import com.garvanix.exception.DBMException;
import com.garvanix.exception.PropertiesException;
import com.garvanix.jdbc.sql.IDBSqlContants;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;
import com.garvanix.properties.jdbc.JdbcPropertiesManager;
import com.garvanix.zapi.DBHelper;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 常规表管理器
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class TableManager implements ISqlContants,IDBSqlContants{
	private Logger logger = Logger.getLogger(TableManager.class.getName());
	private static TableManager instance;
	private AbsSqlContants absSqlContants;
	private JdbcPropertiesBean jdbcPropertiesBean ;
	private DBHelper dbHelper;

	private TableManager(JdbcPropertiesBean jdbcPropertiesBean_)throws DBMException{
		try {
			// The default is looked up even when a bean is given, so a PropertiesException from
			// the manager fails construction in both cases.
			jdbcPropertiesBean_=(JdbcPropertiesBean) Validate.isNullToDefault(jdbcPropertiesBean_, JdbcPropertiesManager.getInstance().getJdbcPropertiesBean());
		} catch (PropertiesException e) {
			logger.error(e);
			throw new DBMException(e);
		}
		this.jdbcPropertiesBean = jdbcPropertiesBean_ ;
		dbHelper = new DBHelper(jdbcPropertiesBean_);
		absSqlContants = SqlContantsFactory.getInstance().createSqlContants(jdbcPropertiesBean_);
	}

	// This is not a cached singleton: each call replaces the stored instance with a new one built
	// for the given settings.
	public static synchronized TableManager getInstance(JdbcPropertiesBean jdbcPropertiesBean) throws DBMException{
		instance = new TableManager(jdbcPropertiesBean);
		return instance;
	}

	private void init()throws DBMException{
	}

	/**
	 * 创建表
	 * @throws DBMException 
	 */
	public void create(TableBean tableBean_) throws DBMException{
		init();
		//创建表
		CreateTableFactory createTableFactory = CreateTableFactory.getInstance();
		// The factory chooses the table creator from the same settings, so the table is created on
		// this manager's connection.
		AbsCreateTableMould absCreateTableMould = createTableFactory.createInstance(jdbcPropertiesBean);
		absCreateTableMould.createTable(tableBean_);
	}

	/**
	 * 删除表名集合中的数据表的数据和表结构
	 * @param tableNames
	 * @throws DBMException 
	 */
	public void drop(List tableNames) throws DBMException{
		init();
		//删除表的信息
		DropTable.getInstance(jdbcPropertiesBean).drop(tableNames);
	}
	/**
	 * 根据表名将表中的数据清空，但保留表结构
	 * @param tableNames
	 * @throws DBMException 
	 */
	public void delete(List tableNames) throws DBMException{
		init();
		//删除数据库信息
		DeleteTable.getInstance(jdbcPropertiesBean).delete(tableNames);
	}
	
	/**
	 * 查询当前登录的数据库中对应的所有表集合<br>
	 * 这里的表集合，指的是表名称的信息<br>
	 * TableBean 里只包含是表名称和表备注信息
	 * @return 由TableBean对象组成的List
	 * @throws DBMException 
	 */
	public List queryTablesMajor() throws DBMException{
		try {
			init();
			String sql = absSqlContants.FIND_TABLE_BY_USER;
			List list = dbHelper.queryForList(sql);
			List columns = new LinkedList();
			Map map;
			TableBean tableBean ;
			for (int i = 0; i < list.size(); i++) {
				tableBean = new TableBean();
				map = (Map) list.get(i);
				// BeanHelper copies the row's map entries onto the new bean, so the bean holds
				// only what FIND_TABLE_BY_USER returns.
				BeanHelper.refertForObjectByMap(map, tableBean);
				columns.add(tableBean);
			}
			return columns;
		}catch (DBException e) {
			logger.error("查询数据库中的表(只有表名和表备注)失败");
			throw new DBMException("查询数据库中的表(只有表名和表备注)失败",e);
		}catch (Exception e) {
			logger.error("查询数据库中的表(只有表名和表备注)失败");
			throw new DBMException("查询数据库中的表(只有表名和表备注)失败",e);
		}
	}
	/**
	 * 查询数据库对应的所有表的信息<br>
	 * 这里的表集合，不仅包含表基本信息，还包含表所对应的字段信息<br>
	 * 表中字段信息可以通过List<ColumnBean> getColumnBeans()获得
	 * @return 由TableBean对象组成的List
	 * @throws DBMException 
	 */
	public List queryTablesDetail() throws DBMException{
		try {
			init();
			String sql = absSqlContants.FIND_TABLE_BY_USER;
			List list = dbHelper.queryForList(sql);
			List columns = new LinkedList();
			Map map;
			TableBean tableBean ;
			for (int i = 0; i < list.size(); i++) {
				tableBean = new TableBean();
				map = (Map) list.get(i);
				BeanHelper.refertForObjectByMap(map, tableBean);
				//再次通过表名信息，查询表所对应的字段
				tableBean.setColumnBeans(ColumnManager.getInstance().queryColumnsDetailByTableName(jdbcPropertiesBean, tableBean.getTable_Name()));
				columns.add(tableBean);
			}
			return columns;
		}catch (DBException e) {
			logger.error("查询数据库对应的所有表的详细信息失败");
			throw new DBMException("查询数据库对应的所有表的详细信息失败失败",e);
		}catch (Exception e) {
			logger.error("查询数据库对应的所有表的详细信息失败");
			throw new DBMException("查询数据库对应的所有表的详细信息失败失败",e);
		}
	}
	/**
	 * 根据表名获取TableBean信息
	 * @param tableName_：表名
	 * @return TableBean：表对象
	 * @throws DBMException 
	 */
	public TableBean queryTableBeanByTableName(String tableName_) throws DBMException{
		try {
			init();
			// 表名中的单引号加倍，作为sql字符串常量使用
			tableName_ = tableName_.toUpperCase().replace("'", "''");
			String sql = MessageFormat.format(absSqlContants.FIND_TABLEINFO_BY_TABLENAME, tableName_);
			// queryForObject maps the result row onto a TableBean, and the columns from
			// ColumnManager are then attached to it.
			TableBean tableBean = (TableBean) dbHelper.queryForObject(sql,TableBean.class);
			List columns = ColumnManager.getInstance().queryColumnsDetailByTableName(jdbcPropertiesBean, tableName_);
			tableBean.setColumnBeans(columns);
			return tableBean;
		}catch (DBException e) {
			logger.error("根据表名获取TableBean失败");
			throw new DBMException("根据表名获取TableBean失败",e);
		}catch (Exception e) {
			logger.error("根据表名获取TableBean失败");
			throw new DBMException("根据表名获取TableBean失败",e);
		}
	}
	/**
	 * 给表添加备注
	 * @param tableName_：表名
	 * @param tableRemark_：表备注
	 * @throws DBMException
	 */
	@SuppressWarnings("deprecation")
	public void addTableRemarkByDBIdAndTableName(String tableName_,String tableRemark_) throws DBMException{
		try {
			init();
			String dbUserName = jdbcPropertiesBean.getJdbcUserName();
			// The user name fills {0} of TABLE_ADD_COMMENT, the quoted table name fills {1} and
			// the remark fills {2}, with single quotes doubled so that Bob's becomes Bob''s.
			String sql = MessageFormat.format(absSqlContants.TABLE_ADD_COMMENT, 
					dbUserName,DBMUtil.addQuotationByBeginValue(tableName_) , tableRemark_.replace("'", "''"));
			// Only SQLException and DBException are wrapped here; other exceptions leave the
			// method as they are.
			dbHelper.execute(sql);
		} catch (SQLException e) {
			logger.error("修改表备注失败");
			throw new DBMException("修改表备注失败",e);
		} catch (DBException e) {
			logger.error(e);
			throw new DBMException(e);
		}
	}
}
