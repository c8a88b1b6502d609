/*
 * Gives callers one entry point for a stored procedure. Each getInstance call builds a new
 * manager, and DBProcedureFactory picks its mould from the database name: MySQL, Oracle or the
 * throwing fallback. Every method forwards to that mould. The usual order is to bind parameters
 * left to right with the add methods, run excuteByProcedure, then read the OUT values; the query
 * methods read rows instead.
 */
package com.garvanix.jdbc.procedure;

import com.garvanix.exception.DBException;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.util.List;
import java.util.Map;

public class DBProcedureManager{

	private DBProcedureMould procedureMould;

	/**
	 * Overwritten on every getInstance call, so it only holds the most recently built manager.
	 */
	private static DBProcedureManager instance;

	private DBProcedureManager(JdbcPropertiesBean jdbcProperties,String procedureName) throws DBException{

		procedureMould = DBProcedureFactory.getInstance(jdbcProperties,procedureName);	

	}

	public static synchronized DBProcedureManager getInstance(JdbcPropertiesBean jdbcProperties,String procedureName) throws DBException {

		instance = new DBProcedureManager(jdbcProperties,procedureName);

		return instance;
	}

	public CallableStatement getCallableStatementByProcedure() throws DBException{

		return procedureMould.getCallableStatementByProcedure();

	}

	public void addInForProcedure(Object... in) throws DBException{

		procedureMould.addInForProcedure(in);

	}

	public void addOutForProcedure(int... out) throws DBException{

		procedureMould.addOutForProcedure(out);

	}

	public void addInOutForProcedure(Object in,int out) throws DBException{

		procedureMould.addInOutForProcedure(in, out);

	}

	public void excuteByProcedure() throws DBException{

		procedureMould.excuteByProcedure();

	}

	public List getValuesByProcedure() throws DBException{

		return procedureMould.getValuesByProcedure();

	}

	/**
	 * The index counts OUT values in the order they were registered, starting at 0; it is not a
	 * statement parameter position.
	 */
	public Object getValueByProcedure(int in) throws DBException{

		return procedureMould.getValueByProcedure(in);

	}

	public List queryForListByProcedure(ResultSet rs) throws DBException {

		return procedureMould.queryForListByProcedure(rs);

	}

	public List queryForListByProcedure(ResultSet rs,Class c) throws DBException {

		return procedureMould.queryForListByProcedure(rs,c);

	}

	public Map queryForMapByProcedure(ResultSet resultSet) throws DBException {

		return procedureMould.queryForMapByProcedure(resultSet);

	}

	public Object queryForObjectByProcedure(ResultSet rs,Class c) throws DBException{

		return procedureMould.queryForObjectByProcedure(rs,c);

	}

	public Object queryForSingleValueByProcedure() throws DBException {

		return procedureMould.queryForSingleValueByProcedure();

	}

}
