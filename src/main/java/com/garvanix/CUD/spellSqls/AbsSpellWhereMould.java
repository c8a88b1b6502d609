/*
 * Adds WHERE-clause building for the SQL generators. setValue renders one field value as SQL text
 * according to its column type, and setWheres joins the column conditions using patterns from
 * cudPropertiesBean, which must be set before either method is called.
 */
package com.garvanix.CUD.spellSqls;

import com.garvanix.commons.MD5;
import com.garvanix.exception.PropertiesException;
import com.garvanix.properties.CUD.CUDPropertiesBean;

import java.text.MessageFormat;

abstract class AbsSpellWhereMould extends AbsSpellSqlMould {
	CUDPropertiesBean cudPropertiesBean;
	String clobWhere;

	/**
	 * Each call formats toWhere with the column as {0} and the rendered value as {1}, then appends
	 * the result after the And text; pass null to start a new clause. clobWhere is rebuilt from
	 * the whole clause on every call.
	 */
	String setWheres(String name, String value, String wheres) throws PropertiesException {
		String column = name.split(cudContants.SPLIT)[cudContants.COLUMN_NUM];
		String and = cudPropertiesBean.getAnd();
		
		String sqlval=setValue(name,value);
		String where = MessageFormat.format(cudPropertiesBean.getToWhere(), column,sqlval);
		if (wheres == null)
			wheres = where;
		else
			wheres += (and + where);
		if(clobBean!=null){
			clobWhere=clobBean.getWhereSql()+" AND "+wheres;
		}
		return wheres;
	}

	String setValue(String name, String value) throws PropertiesException {
		String columnType = name.split(cudContants.SPLIT)[cudContants.COLUMNTYPE_NUM];
		
		String sqlVal = null;
		// Type D uses the date pattern, M is hashed by MD5.getPassword before quoting, and S is
		// quoted as given. C needs clobBean to be set, because the value is kept there.
		if (columnType.equals(cudContants.COLUMNTYPE_D)) {
			sqlVal = MessageFormat.format(cudPropertiesBean.getToDate(), escapeLiteral(value));
		} else if (columnType.equals(cudContants.COLUMNTYPE_M)) {
			value = MD5.getPassword(value);
			sqlVal = MessageFormat.format(cudPropertiesBean.getToString(), escapeLiteral(value));
		} else if (columnType.equals(cudContants.COLUMNTYPE_S)) {
			sqlVal = MessageFormat.format(cudPropertiesBean.getToString(), escapeLiteral(value));
		} else if (columnType.equals(cudContants.COLUMNTYPE_C)) {
			// CLOB content is stored separately; the column gets an empty CLOB first
			sqlVal = "EMPTY_CLOB()";
			clobBean.setValue(value);
		}

		return sqlVal;
	}

}
