/*
 * Fallback chosen for databases other than MySQL and Oracle. Construction still prepares the call
 * through DBProcedureMould, but both list queries always throw DBException, so the map, object and
 * single-value queries built on them fail too.
 */
package com.garvanix.jdbc.procedure;

import com.garvanix.exception.DBException;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

import java.sql.ResultSet;
import java.util.List;

class DBProcedureByNull extends DBProcedureMould{

	public DBProcedureByNull(JdbcPropertiesBean jdbcProperties,String procedureName) throws DBException{

		super(jdbcProperties,procedureName);

	}

	@Override
	public List queryForListByProcedure(ResultSet rs) throws DBException {

		throw new DBException("存储过程支持数据库MYSQL_ORACLE");

	}

	@Override
	public List queryForListByProcedure(ResultSet rs, Class c) throws DBException {

		throw new DBException("存储过程支持数据库MYSQL_ORACLE");
	}

}
