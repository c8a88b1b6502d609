/*
 * Builds the ALTER statements that change one existing column and sends them as one batch.
 * updateColumn first sets the shared table name and initialises the parent from the bean. It then
 * queues rename, type, comment, nullability and default statements in that order, with empty
 * strings where a step has nothing to change.
 */
package com.garvanix.dbm.core.column.update;

import com.garvanix.dbm.ColumnBean;
import com.garvanix.dbm.commons.DBMUtil;
import com.garvanix.dbm.core.column.AbsColumnForCUMould;
import com.garvanix.exception.DBException;
import com.garvanix.exception.DBMException;
import com.garvanix.jdbc.DBTransaction;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public abstract class UpdateColumn extends AbsColumnForCUMould{
	
	private Logger logger = Logger.getLogger(UpdateColumn.class.getName());
	
	public UpdateColumn(JdbcPropertiesBean jdbcPropertiesBean) throws DBMException {
		super(jdbcPropertiesBean);
	}
	
	/**
	 * 
	 * @Description: 更新字段
	 * @param tableName
	 * @param beforeColumnName
	 * @param beforeNullAble 
	 * @param columnBean
	 * @throws DBMException
	 * @return: void
	 */
	public void updateColumn(String tableName, String beforeColumnName, String beforeNullAble, ColumnBean columnBean, DBTransaction transaction)
			throws DBMException {
		
		// Every statement builder below formats this shared field, so it must be set before any of
		// them run.
		super.tableNameMould = tableName;
		super.init(columnBean);
		
		try {
			List<String> sqls;
			beforeColumnName = DBMUtil.addQuotationByBeginValue(beforeColumnName);
			sqls = new ArrayList<String>();
			// The rename is queued before the statements that modify the column itself.
			sqls.add(updateColumnName(beforeColumnName, columnBean));
			sqls.add(addOrUpdateFieldType(columnBean));
			sqls.add(addOrUpdateComment(columnBean));
			sqls.add(addOrUpdateNull(columnBean, beforeNullAble));
			sqls.add(addOrUpdateDefaultValue(columnBean));
			
			// With no caller transaction, a new one is opened and committed here. With one, the
			// statements are only queued and the caller decides when to commit.
			if(null == transaction){
				transaction = DBTransaction.getInstance(jdbcPropertiesBean);
				transaction.addBatch(sqls);
				transaction.commit();
			}else{
				transaction.addBatch(sqls);
			}
			
		} catch (DBException e) {
			logger.error("修改表字段失败"+e);
			throw new DBMException("修改表字段失败"+e);
		} catch (SQLException e) {
			logger.error("修改表字段失败"+e);
			throw new DBMException("修改表字段失败"+e);
		} catch (Exception e) {
			// Every failure is logged and rethrown as DBMException carrying only the cause's text.
			logger.error("修改表字段失败"+e);
			throw new DBMException("修改表字段失败"+e);
		}
		
	}
	
	@Override
	protected String getFieldTypeSql() {
		return absSqlContants.ALTER_TABLE_UPDATE_COLUMN_DATETYPE;
	}
	
	/**
	 * Example: nullAble N with beforeStatus Y gives the NOT NULL statement. N with N, a null or
	 * unknown value, or a primary key column gives an empty string.
	 */
	@Override
	protected String addOrUpdateNull(ColumnBean columnBean, String beforeStatus)
	{
		String nullAble = columnBean.getNullAble();
		String nullAbleSql = "";
		if(null != nullAble && !nullAble.equals(beforeStatus) && !columnBean.isPrimary())
		{
			if("N".equals(nullAble)) 
				nullAbleSql = formatNullAble(absSqlContants.ALTER_TABLE_NOT_NULL, columnBean);
			else if("Y".equals(nullAble)) 
				nullAbleSql = formatNullAble(absSqlContants.ALTER_TABLE_NULL, columnBean);
		}
		return nullAbleSql;
	}

	/**
	 * 
	 * @Description: 修改字段名
	 * @param beforeFieldName
	 * @param columnBean
	 * @return
	 * @return: String
	 */
	String updateColumnName(String beforeFieldName, ColumnBean columnBean) {
		// The comparison ignores case, so a change in letter case alone, or a null old name,
		// produces no rename.
		if(null != beforeFieldName && !beforeFieldName.equalsIgnoreCase(columnBean.getColumn_name())) {
			return MessageFormat.format(absSqlContants.ALTER_TABLE_UPDATE_COLUMN_NAME, tableNameMould, beforeFieldName, columnBean.getColumn_name());
		}else {
			return "";
		}
	}
}
