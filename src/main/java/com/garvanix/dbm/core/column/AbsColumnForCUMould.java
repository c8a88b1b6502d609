package com.garvanix.dbm.core.column;

import com.garvanix.commons.Validate;
import com.garvanix.dbm.ColumnBean;
import com.garvanix.exception.DBMException;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

import java.text.MessageFormat;

public abstract class AbsColumnForCUMould extends AbsColumnMould
{
	public AbsColumnForCUMould(JdbcPropertiesBean jdbcPropertiesBean) throws DBMException
	{
		super(jdbcPropertiesBean);
	}

	/**
	 * 主要是字段注释和修改字段长度
	 * 
	 * @param columnBean
	 * @return
	 */
	protected abstract String addOrUpdateComment(ColumnBean columnBean);

	/**
	 * 增加默认值 主要oracle和达梦一样，而sqlserver特殊<br>
	 * oracle and 达梦1.alter table 这里用加号替换数据库特定的alter语句<br>
	 * 2.modify 这里用加号替换数据库特定的modify语句 3.column 这里用加号替换数据库特定的column语句
	 * 
	 * @param columnBean
	 * @return
	 */
	protected String addOrUpdateDefaultValue(ColumnBean columnBean)
	{
		// Primary key columns never get a default. An empty string means there is no statement to
		// run.
		if (Validate.noNull(columnBean.getData_default()) && !(columnBean.isPrimary()))
		{
			return MessageFormat.format(absSqlContants.ALTER_TABLE_DEFAULT,
					tableNameMould, columnBean.getColumn_name(),
					columnBean.getData_default());
		}
		return "";
	}

	/**
	 * <pre>
	 * 增加字段类型 主要oracle和达梦一样，用于sqlserver特殊<br/>
	 * 添加小数点的类型的字段有点特殊<br/>
	 * oracle and 达梦<br/>
	 * ALTER("alter table {0} add {1} {2}");
	 * </pre>
	 * 
	 * @param columnBean
	 * @return
	 */
	protected String addOrUpdateFieldType(ColumnBean columnBean)
	{
		return MessageFormat.format(
				getFieldTypeSql(), tableNameMould, columnBean
						.getColumn_name(), getFieldType(columnBean));
	}

	/**
	 * 可空约束语句:{0}表名 {1}字段名 {2}字段类型 {3}字段注释(MySQL的MODIFY需带类型和注释)
	 * 
	 * @param sqlPattern ALTER_TABLE_NULL或ALTER_TABLE_NOT_NULL
	 * @param columnBean
	 * @return
	 */
	protected String formatNullAble(String sqlPattern, ColumnBean columnBean)
	{
		// {3} is the comment with its quotes doubled. A null comment becomes "".
		return MessageFormat.format(sqlPattern, tableNameMould, columnBean
				.getColumn_name(), getFieldType(columnBean), escapeLiteral(Validate
				.isNullToDefault(columnBean.getComments(), "").toString()));
	}

	/**
	 * 注释中的单引号转义
	 */
	protected String escapeLiteral(String value)
	{
		// For example, it's becomes it''s, so the comment stays a single SQL string literal.
		return value.replace("'", "''");
	}

	/**
	 * 字段类型和长度,如VARCHAR(20)
	 * 
	 * @param columnBean
	 * @return
	 */
	protected String getFieldType(ColumnBean columnBean)
	{
		String fieldTypeAndfieldLength = columnBean.getData_type();
		/**
		 * 这种处理方法，如果是NUMBER是负责就需要处理
		 */
		if (Validate.isNull(columnBean.getData_length())
				&& "NUMBER()".equals(columnBean.getData_type()))
		{
			fieldTypeAndfieldLength = fieldTypeAndfieldLength.replace("()",
					("(38)"));
		}
		else
		{
			fieldTypeAndfieldLength = fieldTypeAndfieldLength
					.replace("()",
							"(" + columnBean.getData_length() + ")")
					.replace(".", ",");
		}
		return fieldTypeAndfieldLength;
	}

	/**
	 * 去数据库特定语句<br>
	 * oracle and 达梦ALTER("alter table {0} add {1} {2}");<br>
	 * sqlserver ALTER TABLE {0} ADD {1} {2}" );
	 * 
	 * @return
	 */
	protected abstract String getFieldTypeSql();

	/**
	 * sqlserver特殊
	 * 
	 * @param columnBean
	 * @param nullAble
	 * @return
	 */
	protected abstract String addOrUpdateNull(ColumnBean columnBean,
			String nullAble);

	
}
