/*
 * Turns a TableBean into a CREATE TABLE statement with defaults, NOT NULL markers and a primary
 * key constraint, then runs it with any comment statements in one execute call. Subclasses choose
 * where column comments go through getColumnComment and addOrUpdateComment.
 */
package com.garvanix.dbm.core.table.createTable;

import com.garvanix.commons.Validate;
import com.garvanix.dbm.ColumnBean;
import com.garvanix.dbm.TableBean;
import com.garvanix.dbm.commons.DBMUtil;
import com.garvanix.dbm.core.column.AbsColumnForCUMould;
import com.garvanix.exception.DBException;
import com.garvanix.exception.DBMException;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 建表模板：由TableBean的表名、字段、主键和注释生成建表语句并执行
 */
public abstract class AbsCreateTableMould extends AbsColumnForCUMould {

	private Logger logger = Logger.getLogger(AbsCreateTableMould.class.getName());

	public AbsCreateTableMould(JdbcPropertiesBean jdbcPropertiesBean)
			throws DBMException {
		super(jdbcPropertiesBean);
	}

	/**
	 * 创建表
	 * 
	 * @param tableBean
	 * @throws DBMException
	 */
	public void createTable(TableBean tableBean) throws DBMException {
		// Must be set before the loop, since the per-column comment statements read the inherited
		// tableNameMould.
		tableNameMould = tableBean.getTable_Name();
		List columnBeans = tableBean.getColumnBeans();
		List sqls = new ArrayList();
		StringBuffer columns = new StringBuffer();
		StringBuffer primarys = new StringBuffer();
		for (int i = 0; i < columnBeans.size(); i++) {
			ColumnBean columnBean = (ColumnBean) columnBeans.get(i);
			// 对字段名和表名进行处理
			init(columnBean);
			// A comma goes before every column but the first, and an empty column list leaves
			// empty parentheses.
			if (i > 0) {
				columns.append(",");
			}
			// 字段名 类型(长度) 默认值 是否为空 注释
			columns.append(addOrUpdateFieldType(columnBean));
			// Primary key columns never get a DEFAULT clause, even when one is set.
			if (Validate.noNull(columnBean.getData_default()) && !(columnBean.isPrimary())) {
				columns.append(" DEFAULT ").append(columnBean.getData_default());
			}
			columns.append(addOrUpdateNull(columnBean, null));
			columns.append(getColumnComment(columnBean));
			// 建表后执行的字段注释语句
			sqls.add(addOrUpdateComment(columnBean));
			// Key columns are collected in list order, so columns ID then CODE give "PRIMARY KEY
			// (ID,CODE)".
			if (columnBean.isPrimary()) {
				if (primarys.length() > 0) {
					primarys.append(",");
				}
				primarys.append(columnBean.getColumn_name());
			}
		}
		// 主键约束
		if (primarys.length() > 0) {
			columns.append(", CONSTRAINT ")
					.append(DBMUtil.getConstraintNameByTable(tableBean.getTable_Name()))
					.append(" PRIMARY KEY (").append(primarys).append(")");
		}
		// Inserted at index 0 so that the table exists before the comment statements added during
		// the loop run.
		sqls.add(0, "CREATE TABLE " + tableNameMould + " (" + columns + ")");
		// 表备注
		if (Validate.noNull(tableBean.getComments())) {
			// Added last and only for a non-blank comment, with the user name, table name and
			// escaped comment as the format arguments.
			sqls.add(MessageFormat.format(absSqlContants.TABLE_ADD_COMMENT,
					jdbcPropertiesBean.getJdbcUserName(), tableNameMould,
					escapeLiteral(tableBean.getComments())));
		}
		try {
			dbHelper.execute(sqls);
		} catch (DBException e) {
			logger.error("创建表失败", e);
			throw new DBMException("创建表失败", e);
		} catch (SQLException e) {
			logger.error("创建表失败", e);
			throw new DBMException("创建表失败", e);
		}
	}

	/**
	 * 字段定义中的注释，默认没有
	 * 
	 * @param columnBean
	 * @return
	 */
	protected String getColumnComment(ColumnBean columnBean) {
		return "";
	}

	/**
	 * 字段定义：字段名 类型(长度)
	 */
	@Override
	protected String getFieldTypeSql() {
		return "{1} {2}";
	}

	/**
	 * 字段定义中的非空约束
	 */
	@Override
	protected String addOrUpdateNull(ColumnBean columnBean, String beforeStatus) {
		// Only an exact "N" adds NOT NULL, while "Y", null or lowercase "n" add nothing, and
		// beforeStatus is not consulted.
		return "N".equals(columnBean.getNullAble()) ? " NOT NULL" : "";
	}
}
