/*
 * Abstract base for add-column DDL, with database-specific subclasses implementing addColumn. It
 * supplies the add-column field-type template, the NOT NULL clause for new columns and the
 * primary-key statement. addPrimaryConstraints stores the table name in the inherited
 * tableNameMould before formatting, and the single-column form delegates to it.
 */
package com.garvanix.dbm.core.column.create;

import com.garvanix.commons.Validate;
import com.garvanix.dbm.ColumnBean;
import com.garvanix.dbm.core.column.AbsColumnForCUMould;
import com.garvanix.exception.DBMException;
import com.garvanix.jdbc.DBTransaction;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public abstract class CreateColumn extends AbsColumnForCUMould {
	public CreateColumn(JdbcPropertiesBean jdbcPropertiesBean)
			throws DBMException {
		super(jdbcPropertiesBean);
	}

	private Logger logger = Logger.getLogger(CreateColumn.class.getName());

	/**
	 * 创建联合主键
	 * 
	 * @param tableName
	 * @param columnBeans
	 * @return
	 * @throws DBMException
	 * 
	 */
	public String addPrimaryConstraints(String tableName, List columnBeans)
			throws DBMException {
		tableNameMould = tableName;
		StringBuffer sb = new StringBuffer();
		String constraintName = null;
		// Non-primary beans are skipped, and the first primary bean fixes the constraint name that
		// every later primary bean must match. For example, ID(pk, PK_T), NAME(not pk) and
		// CODE(pk, PK_T) give the column list "ID,CODE" under PK_T, while CODE with PK_X throws.
		for (int j = 0; j < columnBeans.size(); j++) {
			ColumnBean columnBean = (ColumnBean) columnBeans.get(j);
			// 添加联合主键
			if (columnBean.isPrimary()) {
				if (constraintName == null
						&& Validate.isNull(columnBean.getConstraint_name())) {
					logger.error("联合主键的约束名不能为空");
					throw new DBMException("联合主键的约束名不能为空");
				} else if (constraintName == null) {
					constraintName = columnBean.getConstraint_name();
				} else if (!constraintName.equals(columnBean
						.getConstraint_name())) {
					logger.error("联合主键的约束名不相同");
					throw new DBMException("联合主键的约束名不相同");
				}
				// Adds a comma only between names, never before the first one.
				if (Validate.noNull(sb.toString())) {
					sb.append(",");
				}
				sb.append(columnBean.getColumn_name());
			}
		}
		if (Validate.noNull(sb.toString())) {
			return MessageFormat.format(
					absSqlContants.ALTER_TABLE_ADD_PRIMARY_CONSTRAINT,
					tableNameMould, constraintName, sb.toString());
		}
		// Returns an empty string when no bean is primary, including for an empty list.
		return "";
	}

	/**
	 * 增加列信息
	 * 
	 * @param tableName
	 * @param columnBean
	 * @param transaction
	 * @throws DBMException
	 */
	public abstract void addColumn(String tableName, ColumnBean columnBean,
			DBTransaction transaction) throws DBMException;

	/**
	 * 获取字段类型的sql 
	 */
	@Override
	protected String getFieldTypeSql(){
		// The parent's field-type builder uses this template, so subclasses produce add-column
		// statements.
		return absSqlContants.ALTER_TABLE_ADD_COLUMN_DATATYPE;
	}
	/**
	 * 增加主键约束
	 * 
	 * @param tableName
	 * @param columnBean
	 * @return
	 * @throws DBMException
	 */
	public String addPrimaryConstraint(String tableName, ColumnBean columnBean)
			throws DBMException {
		// The single bean must be primary and carry a constraint name, or the result is empty or
		// an exception.
		List columnBeans = new ArrayList();
		columnBeans.add(columnBean);
		return addPrimaryConstraints(tableName, columnBeans);
	}

	/**
	 * 新增字段的非空约束
	 * 
	 */
	@Override
	protected String addOrUpdateNull(ColumnBean columnBean, String beforeStatus) {
		// Only "N" yields the NOT NULL statement; any other value, including null, yields an empty
		// string, and beforeStatus is ignored.
		if ("N".equals(columnBean.getNullAble())) {
			return formatNullAble(absSqlContants.ALTER_TABLE_NOT_NULL, columnBean);
		} else {
			return "";
		}
	}
}
