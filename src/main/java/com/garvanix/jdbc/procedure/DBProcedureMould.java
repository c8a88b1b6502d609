/*
 * Holds one JDBC connection and one prepared CallableStatement for a procedure call, and tracks
 * parameter binding across calls. The constructor checks the name and prepares "{call name}". The
 * add methods then bind IN, OUT and INOUT parameters at a shared running index j and record OUT
 * positions in outNums. excuteByProcedure runs the call and copies the OUT values into outDates,
 * which the getters read. Subclasses supply the row-reading queries, and the map, object and
 * single-value queries are built on them.
 */
package com.garvanix.jdbc.procedure;

import com.garvanix.exception.DBException;
import com.garvanix.jdbc.dataSource.DBConnection;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

abstract class DBProcedureMould extends DBProcedureUtil implements IDBProcedureContants{

	private Logger logger = Logger.getLogger(DBProcedureMould.class.getName());

	private Connection con;

	CallableStatement callableStatement;

	JdbcPropertiesBean jdbcPropertiesBean;

	// next parameter index of the call statement
	private int j=0;

	/**
	 * Parameter indices registered as OUT, in registration order, read back after execution.
	 */
	private List outNums = new ArrayList();

	private List outDates = new ArrayList();

	/**
	 * Number of comma-separated pieces in the name when it contains '?', e.g. "p(?,?,?)" gives 3;
	 * otherwise zero. Binding stops with DBException once j exceeds it.
	 */
	private int propertiesNum=0;

	public DBProcedureMould(JdbcPropertiesBean jdbcProperties,String procedureName) throws DBException{

		this.jdbcPropertiesBean = jdbcProperties;

		try {
			
			if(procedureName==null){
				logger.error("存储过程名称不能为空");
				throw new DBException("存储过程名称不能为空");
			}
			
			// Both parentheses must appear somewhere in the name, as in "p()" or "p(?)"; their
			// order is not checked.
			if(procedureName.indexOf("(")==-1 || procedureName.indexOf(")")==-1){
				logger.error("存储过程名称后面没有小括号()");
				throw new DBException("存储过程名称后面没有小括号()");
			}
			
			con = DBConnection.getInstance().getConnection(jdbcProperties);
			
			if(procedureName.indexOf("?")!=-1){
				
				// Splitting on commas counts one parameter per piece, e.g. "p(?,?)" gives 2. j
				// starts at 1 because JDBC parameters are 1-based.
				propertiesNum=procedureName.split(",").length;
				j=1;
				
			}
			
			callableStatement = con.prepareCall("{call "+procedureName+"}");
			
		} catch (SQLException e) {
			
			logger.error("存储过程名称输入有误"+e);
			// 已取得的连接在出错时关闭
			if(con!=null){
				close();
			}
			
			throw new DBException("存储过程名称输入有误"+e);
		}
	}

	public CallableStatement getCallableStatementByProcedure() throws DBException{

		if(callableStatement==null){
			logger.error("存储过程名称输入有误");
			
			throw new DBException("存储过程名称输入有误");
		}

		return callableStatement;
	}

	public void addInForProcedure(Object... in) throws DBException{

		if(in==null){
			logger.error("输入参数不能为空");
			throw new DBException("输入参数不能为空");
		}
		for(int i=0;i<in.length;i++){
			
			// With propertiesNum 3 the checks pass for j = 1, 2 and 3; a fourth value has j = 4
			// and fails, and the connection is closed first.
			if(propertiesNum<j){
				logger.error("参数数量与存储过程方法定义的参数数量不一致");
				close();
				throw new DBException("参数数量与存储过程方法定义的参数数量不一致");
			}
			
			try {
				callableStatement.setObject(j, in[i]);
			} catch (SQLException e) {
				
				logger.error("参数配置错误"+e);
				close();
				
				throw new DBException("参数配置错误"+e);
			}
			
			j++;
		}
	}

	public void addOutForProcedure(int... out) throws DBException{

		if(out==null){
			logger.error("输出类型不能为空");
			throw new DBException("输出类型不能为空");
		}

		for(int i=0;i<out.length;i++){
			
			if(propertiesNum<j){
				logger.error("参数数量与存储过程方法定义的参数数量不一致");
				close();
				throw new DBException("参数数量与存储过程方法定义的参数数量不一致");
			}
			
			try {
				callableStatement.registerOutParameter(j, out[i]);

				outNums.add(j);
			} catch (SQLException e) {

				logger.error("参数配置错误"+e);
				close();

				throw new DBException("参数配置错误"+e);
			}
			
			j++;
		}
	}

	public void addInOutForProcedure(Object in,int out) throws DBException{

		try {
			
			if(propertiesNum<j){
				logger.error("参数数量与存储过程方法定义的参数数量不一致");
				close();
				throw new DBException("参数数量与存储过程方法定义的参数数量不一致");
			}
			
			callableStatement.setObject(j, in);
			// The same index is both set and registered, so one slot carries the value in and the
			// result out.
			callableStatement.registerOutParameter(j,out);

			outNums.add(j);
			j++;

		} catch (SQLException e) {
			
			logger.error("参数配置错误"+e);
			close();
			
			throw new DBException("参数配置错误"+e);
		}

	}

	public void excuteByProcedure() throws DBException{

		try {
			callableStatement.execute();
			
			// outDates fills in outNums order, so index 0 of getValueByProcedure is the first
			// registered OUT parameter.
			for(int a=0;a<outNums.size();a++){
				int outNum = (Integer) outNums.get(a);
				outDates.add(callableStatement.getObject(outNum));
			}
			
		} catch (SQLException e) {

			logger.error("存储过程执行失败"+e);

			throw new DBException("存储过程执行失败"+e);
					
		}finally{
			// Closed even after success, so running the call again needs a new instance.
			close();
		}

	}

	public List getValuesByProcedure() throws DBException{

		// The list is also empty when the call had no OUT parameters, so that case throws as well.
		if(outDates.size()==0){
			logger.error("请先执行方法：excuteByProcedure()");
			throw new DBException("请先执行方法：excuteByProcedure()");
		}

		return outDates;
	}

	public Object getValueByProcedure(int in) throws DBException{

		if(outDates.size()==0){
			logger.error("请先执行方法：excuteByProcedure()");
			throw new DBException("请先执行方法：excuteByProcedure()");
		}

		if(outDates.size()<=in){
			logger.error("返回值个数:"+outDates.size()+",输入越界");
			throw new DBException("返回值个数:"+outDates.size()+",输入越界");
		}

		return outDates.get(in);

	}

	public abstract List queryForListByProcedure(ResultSet rs) throws DBException;

	public abstract List queryForListByProcedure(ResultSet rs,Class c) throws DBException;

	public Map queryForMapByProcedure(ResultSet resultSet) throws DBException{

		List result = queryForListByProcedure(resultSet);

		// One row gives its map, no rows give an empty HashMap, and two or more rows give a
		// DBException.
		if(result.size()==1){

			Map m = (Map) result.get(0);
			return m;

		}else if(result.size()==0){//当结果为空时返回空的集合对象

			return new HashMap();

		}else{
			logger.error("查询结果不为1条");

			throw new DBException("查询结果不为1条");
		}
	}

	public Object queryForObjectByProcedure(ResultSet rs,Class c) throws DBException{

		List result = queryForListByProcedure(rs,c);

		//当结果为空时返回空的c对象
		if(result!=null && result.size()>1){
			logger.error("查询结果不为1条");
			throw new DBException("查询结果不为1条");
		}
		Object obj=null;
		if(result!=null && result.size()==1)
			obj = result.get(0);
		else
			try {
				obj = c.newInstance();
			} catch (InstantiationException e) {

				logger.error("生成新对象"+c+"失败"+"\n"+e);

				throw new DBException("生成新对象"+c+"失败"+"\n"+e);

			} catch (IllegalAccessException e) {

				logger.error("生成新对象"+c+"失败"+"\n"+e);

				throw new DBException("生成新对象"+c+"失败"+"\n"+e);

			}
		return obj;
	}

	public Object queryForSingleValueByProcedure() throws DBException{

		// Passes a null ResultSet, so this depends on a subclass that runs the query itself, as
		// the MySQL one does.
		Map result = queryForMapByProcedure(null);
		// More than one column in the single row throws; more than one row has already thrown in
		// queryForMapByProcedure.
		if(result.size()>1){
			logger.error("查询列不为1条");

			throw new DBException("查询列不为1条");
		}
		Collection collect = result.values();

		// An empty map, meaning no rows, gives null.
		Object obj = collect.isEmpty() ? null : collect.iterator().next();

		return obj;
	}

	/**
	 * Closes only the connection; it is package-private so that subclasses and the error paths
	 * here can call it.
	 */
	void close() throws DBException{

		try {
			con.close();
		} catch (SQLException e) {

			logger.error("数据源关闭异常"+e);

			throw new DBException("数据源关闭异常"+e);
		}
	}

	public JdbcPropertiesBean getJdbcPropertiesBean(){
		return jdbcPropertiesBean;
	}

}
