/*
 * Turns the rows of a ResultSet supplied by the caller into a list of HashMaps or of new instances
 * of a given class, for Oracle. Unlike the MySQL variant, it does not execute the statement and
 * does not close the connection. A null ResultSet gives null rather than an empty list.
 */
package com.garvanix.jdbc.procedure;

import com.garvanix.exception.DBException;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

class DBProcedureByOracle extends DBProcedureMould{

	private Logger logger = Logger.getLogger(DBProcedureByOracle.class.getName());

	public DBProcedureByOracle(JdbcPropertiesBean jdbcProperties,String procedureName) throws DBException{

		super(jdbcProperties,procedureName);

	}

	@Override
	public List queryForListByProcedure(ResultSet rs) throws DBException {

		if(rs==null)
			return null;

		List result = new ArrayList();
		try {
			
			// Only checks that a statement was prepared; its return value is not used.
			getCallableStatementByProcedure();

			ResultSetMetaData rsmd=rs.getMetaData();

			int columnCounts=rsmd.getColumnCount();

			while(rs.next()){
				Map m = new HashMap(); 

				for(int a=1;a<=columnCounts;a++){
					// Keys come from getColumnName rather than the label and are upper-cased; null
					// values are stored as null.
					m.put(rsmd.getColumnName(a).toUpperCase(), rs.getObject(a));
				}
				result.add(m);

			}
		} catch (SQLException e) {
			logger.error("查询sql语句失败"+"\n"+e);

			throw new DBException("查询sql语句失败"+"\n"+e);

		}

		logger.info("result："+result);

		return result;
	}

	@Override
	public List queryForListByProcedure(ResultSet rs, Class c) throws DBException {
		
		if(rs==null)
			return null;

		List result = new ArrayList();
		try {
			getCallableStatementByProcedure();

			ResultSetMetaData rsmd=rs.getMetaData();

			int columnCounts=rsmd.getColumnCount();

			while(rs.next()){
				// Fails with DBException when c has no reachable no-arg constructor.
				Object o = c.newInstance();

				for(int a=1;a<=columnCounts;a++){
					String col = toUpper(rsmd.getColumnName(a));

					Object obj = rs.getObject(a);

					// Skipping nulls leaves those fields as the new instance had them.
					if(obj!=null)
						setColumnValueByColumnName(col, obj, o);
				}
				result.add(o);

			}
		} catch (SQLException e) {

			logger.error("查询sql语句失败"+"\n"+e);

			throw new DBException("查询sql语句失败"+"\n"+e);

		} catch (InstantiationException e) {

			logger.error("生成新对象"+c+"失败"+"\n"+e);

			throw new DBException("生成新对象"+c+"失败"+"\n"+e);

		} catch (IllegalAccessException e) {

			logger.error("生成新对象"+c+"失败"+"\n"+e);

			throw new DBException("生成新对象"+c+"失败"+"\n"+e);
		}

		logger.info("result："+result);

		return result;
	}

}
