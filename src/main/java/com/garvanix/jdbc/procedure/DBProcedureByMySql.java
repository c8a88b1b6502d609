/*
 * Runs the prepared MySQL procedure call and turns each result row into a HashMap or into a new
 * instance of a given class. Both methods ignore the ResultSet passed in. They execute the
 * statement prepared by DBProcedureMould, read the rows through the metadata column labels, and
 * close the connection in a finally block whether or not reading succeeds.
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

class DBProcedureByMySql extends DBProcedureMould{

	private Logger logger = Logger.getLogger(DBProcedureByMySql.class.getName());

	public DBProcedureByMySql(JdbcPropertiesBean jdbcProperties,String procedureName) throws DBException{

		super(jdbcProperties,procedureName);

	}

	@Override
	public List queryForListByProcedure(ResultSet rs) throws DBException {

		List result = new ArrayList();
		try {

			// Throws DBException if the constructor left no statement.
			getCallableStatementByProcedure();

			rs = callableStatement.executeQuery();

			ResultSetMetaData rsmd=rs.getMetaData();

			int columnCounts=rsmd.getColumnCount();

			while(rs.next()){

				Map m = new HashMap(); 

				for(int a=1;a<=columnCounts;a++){
					// Keys are the column labels, so an alias such as SELECT id AS ID_X gives the
					// key ID_X; SQL NULL values are kept as null entries.
					m.put(rsmd.getColumnLabel(a).toUpperCase(), rs.getObject(a));
				}
				result.add(m);

			}
		} catch (SQLException e) {

			logger.error("查询sql语句失败"+"\n"+e);

			throw new DBException("查询sql语句失败"+"\n"+e);

		}finally{
			close();
		}

		logger.info("result："+result);

		return result;
	}

	@Override
	public List queryForListByProcedure(ResultSet rs, Class c) throws DBException {

		List result = new ArrayList();
		try {

			getCallableStatementByProcedure();

			rs = callableStatement.executeQuery();

			ResultSetMetaData rsmd=rs.getMetaData();

			int columnCounts=rsmd.getColumnCount();

			while(rs.next()){

				// c needs a no-arg constructor that newInstance can reach; otherwise
				// InstantiationException or IllegalAccessException becomes a DBException below.
				Object o = c.newInstance();

				for(int a=1;a<=columnCounts;a++){
					String col = toUpper(rsmd.getColumnLabel(a));

					Object obj = rs.getObject(a);
					// Null columns are skipped, so those fields keep whatever the constructor set.
					if(obj!=null){
						setColumnValueByColumnName(col, obj, o);
					}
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

		}finally{
			close();
		}

		logger.info("result："+result);

		return result;
	}

}
