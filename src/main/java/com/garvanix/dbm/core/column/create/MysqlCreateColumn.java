/*
 * Generates MySQL add-column statements in a fixed order. First comes the column definition, with
 * its comment inline when one exists, then the primary key, nullability and default. Statements
 * run at once through a new DBHelper, or are only queued on a caller's transaction for the caller
 * to commit.
 */
package com.garvanix.dbm.core.column.create;

import com.garvanix.commons.Validate;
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

public class MysqlCreateColumn extends CreateColumn {

	private Logger logger = Logger.getLogger(MysqlCreateColumn.class.getName());

	/**
	 * 构造方法
	 * 
	 * @param jdbcPropertiesBean
	 * @throws DBMException
	 */
	public MysqlCreateColumn(JdbcPropertiesBean jdbcPropertiesBean)
			throws DBMException {
		super(jdbcPropertiesBean);
	}

	/**
	 * 新增字段的注释
	 */
	@Override
	protected String addOrUpdateComment(ColumnBean columnBean) {
		// 有注释时生成带注释的字段语句
		if (columnBean.getComments() != null) {
			// The comment template wraps the whole field-type statement, so one statement both
			// adds the column and sets its escaped comment.
			return MessageFormat.format(absSqlContants.ALTER_TABLE_COMMENT,
					addOrUpdateFieldType(columnBean), escapeLiteral(columnBean.getComments()));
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
		// Must be set before any helper that formats with tableNameMould runs.
		tableNameMould = tableName;
		// 对空值进行初始化
		init(columnBean);
		try {
			List sqls = new ArrayList();
			// mysql先判断是否有没有备注
			if (Validate.isNull(columnBean.getComments())) {
				sqls.add(addOrUpdateFieldType(columnBean));
			} else {
				sqls.add(addOrUpdateComment(columnBean));
			}
			// 增加主键约束语句
			if (columnBean.isPrimary()) {
				// 根据表名获取主键约束名称
				columnBean.setConstraint_name(DBMUtil
						.getConstraintNameByTable(tableName));
				// 增加主键约束
				sqls.add(addPrimaryConstraint(tableNameMould, columnBean));
			}
			// 新增字段是否为空(MySQL的MODIFY会清除默认值,故在设默认值之前)
			sqls.add(addOrUpdateNull(columnBean, null));
			// 增加默认值
			sqls.add(addOrUpdateDefaultValue(columnBean));

			if (transaction == null) {
				DBHelper dbHelper = new DBHelper(jdbcPropertiesBean);
				dbHelper.execute(sqls);
			} else {
				// Nothing is committed here; the statements wait in the caller's batch.
				transaction.addBatch(sqls);
			}
		}  catch (DBException e) {
			logger.error("增加列信息失败");
			throw new DBMException("增加列信息失败", e);
		} catch (SQLException e) {
			logger.error("增加列信息失败");
			throw new DBMException("增加列信息失败", e);
		} catch (Exception e) {
			logger.error("增加列信息失败");
			throw new DBMException("增加列信息失败", e);
		}
	}
}
