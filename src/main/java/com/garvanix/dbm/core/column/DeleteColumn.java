/*
 * Builds and runs the DDL that drops columns. For each column it looks up the column's details
 * and, when that column carries a constraint name, emits a statement dropping the table's
 * primary-key constraint. It then emits the drop-column statement and hands the list to a
 * DBTransaction, which it commits. The instance field tableNameMould is shared state:
 * deleteColumnCore and deletePrimaryConstraint set it and the private deleteColumn(String) reads
 * it, so one of them must run first.
 */
package com.garvanix.dbm.core.column;

import com.garvanix.commons.Validate;
import com.garvanix.dbm.ColumnBean;
import com.garvanix.dbm.commons.DBMUtil;
import com.garvanix.exception.DBException;
import com.garvanix.exception.DBMException;
import com.garvanix.jdbc.DBTransaction;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

class DeleteColumn extends AbsColumnMould {

	public DeleteColumn(JdbcPropertiesBean jdbcPropertiesBean)
			throws DBMException {
		super(jdbcPropertiesBean);
	}

	private Logger logger = Logger.getLogger(DeleteColumn.class.getName());

	private static DeleteColumn instance;

	private String tableNameMould;

	public static synchronized DeleteColumn getInstance(JdbcPropertiesBean jdbcPropertiesBean)
			throws DBMException {
		// Each call builds a fresh object and overwrites the static field, so callers never share
		// an instance through it.
		instance = new DeleteColumn(jdbcPropertiesBean);
		return instance;
	}

	/**
	 * 删除列信息
	 * 
	 * @param tableName
	 * @param columnName
	 * @throws DBMException
	 */
	private List deleteColumnCore(String tableName, String columnName)
			throws DBMException {
		try {
			// Holds the unquoted table name unless deletePrimaryConstraint runs below, which
			// replaces it with the quoted name.
			tableNameMould = tableName;
			List sqls = new ArrayList();
			// 获取列信息
			ColumnBean columnBean = getColumnDetailByTableAndColumnName(
					tableName, columnName);
			// The constraint name is derived from the raw table name only, so every key column of
			// one table yields the same name.
			String constraintName = DBMUtil.getConstraintNameByTable(tableName);
			tableName = DBMUtil.addQuotationByBeginValue(tableName);
			columnName = DBMUtil.addQuotationByBeginValue(columnName);
			// 判断是否有主键约束
			if (Validate.noNull(columnName)
					&& Validate.noNull(columnBean.getConstraint_name())) {
				// The drop-constraint statement is queued ahead of the drop-column statement.
				sqls.add(deletePrimaryConstraint(tableName, constraintName));
			}
			// 删除字段信息
			sqls.add(deleteColumn(columnName));
			return sqls;
		} catch (Exception e) {
			logger.error("删除列信息失败");
			throw new DBMException("删除列信息失败",e);
		}

	}

	/**
	 * 删除列的主键约束
	 * 
	 * @param tableName
	 * @param constraintName
	 * @return
	 */
	String deletePrimaryConstraint(String tableName, String constraintName) {
		tableNameMould = tableName;
		return MessageFormat.format(
				absSqlContants.ALTER_TABLE_DELETE_CONSTRAINT, tableNameMould,
				constraintName);
	}

	/**
	 * 删除列信息
	 * 
	 * @param columnName
	 * @return
	 */
	private String deleteColumn(String columnName) {
		return MessageFormat.format(absSqlContants.ALTER_TABLE_DELETE_COLUMN,
				tableNameMould, columnName);
	}

	/**
	 * 删除列信息
	 * 
	 * @param tableName
	 * @param columnName
	 * @param transaction
	 * @throws DBException 
	 */
	public void deleteColumn(String tableName, String columnName,DBTransaction transaction)
			throws DBException {
		try {
			List sqls = deleteColumnCore(tableName, columnName);
			if(transaction==null){
				// A caller-supplied transaction is used as given and is committed here as well,
				// not only the one fetched when none is passed.
				transaction = DBTransaction.getInstance(jdbcPropertiesBean);
			}
			transaction.addBatch(sqls);
			transaction.commit();
		} catch (DBException e) {
			logger.error("删除列信息失败");
			throw new DBException("删除列信息失败",e);
		} catch (SQLException e) {
			logger.error("删除列信息失败");
			throw new DBException("删除列信息失败",e);
		}catch (Exception e) {
			logger.error("删除列信息失败");
			throw new DBException("删除列信息失败",e);
		}
	}

	/**
	 * 删除列信息
	 * 
	 * @param tableName
	 * @param columnNames
	 * @param transaction
	 * @throws DBException 
	 */
	public void deleteColumns(String tableName, List columnNames,DBTransaction transaction)
			throws DBException {
		List list = new ArrayList();
		try {
			// 批量执行sql
			for (int i = 0; i < columnNames.size(); i++) {
				String columnName = (String) columnNames.get(i);
				list.addAll(deleteColumnCore(tableName, columnName));
			}
			// Dropping two key columns A and B gives [dropPK, dropA, dropPK, dropB] with identical
			// dropPK strings, which is why the combined list goes through
			// DBMUtil.removeRepeatedlyByOrder before batching.
			list = DBMUtil.removeRepeatedlyByOrder(list);
			if(transaction==null){
				transaction = DBTransaction.getInstance(jdbcPropertiesBean);
			}
			transaction.addBatch(list);
			transaction.commit();
		} catch (DBException e) {
			logger.error("删除列信息失败");
			throw new DBException("删除列信息失败",e);
		} catch (SQLException e) {
			logger.error("删除列信息失败");
			throw new DBException("删除列信息失败",e);
		}catch (Exception e) {
			logger.error("删除列信息失败");
			throw new DBException("删除列信息失败",e);
		}
	}
}
