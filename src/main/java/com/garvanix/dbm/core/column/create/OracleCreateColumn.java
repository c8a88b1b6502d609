/*
 * Generates Oracle add-column statements. The column is added first, then the primary key, a
 * separate comment statement, the default, and NOT NULL last. With no transaction they run at once
 * through a new DBHelper; otherwise they are queued on the caller's transaction without a commit.
 */
package com.garvanix.dbm.core.column.create;

import com.garvanix.dbm.ColumnBean;
import com.garvanix.dbm.commons.DBMUtil;
import com.garvanix.exception.DBException;
import com.garvanix.exception.DBMException;
import com.garvanix.jdbc.DBTransaction;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;
import com.garvanix.zapi.DBHelper;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class OracleCreateColumn extends CreateColumn {

	private Logger logger = Logger
			.getLogger(OracleCreateColumn.class.getName());

	/**
	 * 构造方法
	 * 
	 * @param jdbcPropertiesBean
	 * @throws DBMException
	 */
	public OracleCreateColumn(JdbcPropertiesBean jdbcPropertiesBean)
			throws DBMException {
		super(jdbcPropertiesBean);
	}

	/**
	 * 新增字段的注释
	 */
	@Override
	protected String addOrUpdateComment(ColumnBean columnBean) {
		// 有注释时生成注释语句
		if (columnBean.getComments() != null) {
			// Unlike MySQL this is a standalone statement naming the table and column, so
			// tableNameMould must already hold the table name.
			return MessageFormat.format(absSqlContants.ALTER_TABLE_COMMENT,
					tableNameMould, columnBean.getColumn_name(),
					escapeLiteral(columnBean.getComments()));
		} else {
			return "";
		}

	}

	/**
	 * 增加列信息
	 * 
	 * @param tableName
	 * @param columnBean
	 * @param transaction
	 * @throws DBMException
	 */
	@Override
	public void addColumn(String tableName, ColumnBean columnBean,
			DBTransaction transaction) throws DBMException {
		// Set before formatting, since the comment and constraint helpers read tableNameMould.
		tableNameMould = tableName;
		// 对空值进行初始化
		init(columnBean);
		try {
			List sqls = new ArrayList();
			// 新增字段信息
			sqls.add(addOrUpdateFieldType(columnBean));
			// 增加主键约束语句
			if (columnBean.isPrimary()) {
				// 根据表名获取主键约束名称
				columnBean.setConstraint_name(DBMUtil
						.getConstraintNameByTable(tableName));
				// 增加主键约束
				sqls.add(addPrimaryConstraint(tableNameMould, columnBean));
			}
			// 增加注释
			sqls.add(addOrUpdateComment(columnBean));
			// 增加默认值
			sqls.add(addOrUpdateDefaultValue(columnBean));
			// 新增字段是否为空
			sqls.add(addOrUpdateNull(columnBean, null));

			// Executes immediately only when no transaction is supplied; a supplied one is left
			// for the caller to commit.
			if (transaction == null) {
				DBHelper dbHelper = new DBHelper(jdbcPropertiesBean);
				dbHelper.execute(sqls);
			} else {
				transaction.addBatch(sqls);
			}
		} catch (DBException e) {
			// Unlike the MySQL variant, the cause is logged with the message.
			logger.error("增加列信息失败", e);
			throw new DBMException("增加列信息失败", e);
		} catch (SQLException e) {
			logger.error("增加列信息失败", e);
			throw new DBMException("增加列信息失败", e);
		} catch (Exception e) {
			logger.error("增加列信息失败", e);
			throw new DBMException("增加列信息失败", e);
		}
	}

}
