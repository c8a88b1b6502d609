package com.garvanix.zapi;

import com.garvanix.exception.CUDException;
import com.garvanix.exception.DBException;
import com.garvanix.jdbc.procedure.DBProcedureManager;
import com.garvanix.jdbc.sql.ClobBean;
import com.garvanix.jdbc.sql.DBSqlManager;
import com.garvanix.properties.jdbc.JdbcPropertiesBean;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * <b>sql数据文件转换类</b>
 */
public class DBHelper {
	/** log4j */
	private Logger logger = Logger.getLogger(DBHelper.class.getName());

	/** 查询管理类 */
	private DBSqlManager dbSqlManager;

	/** procedure管理类 */
	private DBProcedureManager dbProcedureManager;
	
	/** jdbc配置文件读取 */
	private JdbcPropertiesBean jdbcPropertiesBean;

	/**
	 * <b>sql数据文件转换类</b><br>
	 * 有参构件函数传入数据源信息实体
	 * 
	 * @param jdbcPropertiesBean 数据源实体<br>
	 */
	public DBHelper(JdbcPropertiesBean jdbcPropertiesBean) {
		
		this.jdbcPropertiesBean = jdbcPropertiesBean;
		
		dbSqlManager = DBSqlManager.getInstance(jdbcPropertiesBean);
	}
	
	/**
	 * <b>sql数据文件转换类</b><br>
	 * 无参构件函数,使用默认数据源
	 */
	public DBHelper() {
		
		// jdbcPropertiesBean is never assigned on this path, so getInstance receives null. The
		// javadoc calls this the default data source. setProcedureName also passes this null.
		dbSqlManager = DBSqlManager.getInstance(jdbcPropertiesBean);
	}

	/**
	 * 查询方法
	 * @param sql 查询sql
	 * @return Map对集合
	 * 
	 */
	public List queryForList(String sql) throws DBException {
		
		return dbSqlManager.queryForList(sql);
	}
	
	/**
	 * 查询方法,根据实体赋值
	 * 
	 * @param sql 查询sql
	 * @param c 范形
	 * @return 实体对集合
	 * 
	 */
	public List queryForList(String sql, Class c) throws DBException {

		return dbSqlManager.queryForList(sql, c);
	}
	
	
	/**
	 * 查询方法
	 * 
	 * @param sql 查询sql
	 * @return Map对
	 * @throws DBException 
	 */
	public Map queryForMap(String sql) throws DBException {
		return dbSqlManager.queryForMap(sql);
	}
	

	/**
	 * 查询方法,根据实体赋值
	 * 
	 * @param sql 查询sql
	 * @param c 范形
	 * @return 实体对象
	 * 
	 */
	public Object queryForObject(String sql, Class c) throws DBException {
		
		return dbSqlManager.queryForObject(sql, c);
	}

	
	/**
	 * <b>获取单个值</b><br>
	 * sql传入的是单个数据的sql
	 * 
	 * @param sql 查询sql
	 * 
	 */
	public Object queryForSingleValue(String sql) throws DBException {
		
		return dbSqlManager.queryForSingleValue(sql);
	}
	
	/**
	 * <b>procedure类</b><br>
	 * 传入调用的存储过程名称
	 * 
	 * @param procedureName
	 *            存储过程名称 
	 */
	public void setProcedureName(String procedureName) throws DBException {

		// Must run before any procedure method, because each of them checks that
		// dbProcedureManager is set. The field is reassigned on every call.
		dbProcedureManager = DBProcedureManager.getInstance(jdbcPropertiesBean, procedureName);

	}
	
	/**
	 * 用于获取callable对象
	 * @return
	 * @throws DBException
	 */
	public  CallableStatement getCallableStatementByProcedure() throws DBException {

		validateByProcedure();

		return dbProcedureManager.getCallableStatementByProcedure();

	}
	/**
	 * 添加传入参数
	 * 
	 * @param objects
	 * @return
	 * @throws DBException 
	 */
	public DBHelper addInForProcedure(Object... objects) throws DBException {

		validateByProcedure();

		dbProcedureManager.addInForProcedure(objects);

		// Returns this so that parameter calls can be chained after setProcedureName.
		return this;
	}
	
	/**
	 * <b>添加数据库返回数据类型</b><br> 
	 * 
	 * @param types
	 * @return
	 * @throws DBException 
	 */
	public DBHelper addOutForProcedure(int... types) throws DBException {

		validateByProcedure();

		dbProcedureManager.addOutForProcedure(types);

		return this;
	}

	/**
	 * 添加传入传出对象
	 * 
	 * @param object
	 * @param type 输入输出类型
	 * @return
	 * @throws DBException 
	 */
	public DBHelper addInOutForProcedure(Object object, int type) throws DBException {

		validateByProcedure();

		dbProcedureManager.addInOutForProcedure(object, type);

		return this;
	}

	/**
	 * 执行存储过程
	 * 
	 * @throws  DBException
	 */
	public void excuteByProcedure() throws DBException {

		validateByProcedure();

		dbProcedureManager.excuteByProcedure();

	}

	
	/**
	 * <b>获取存储过程结果值</b><br>
	 * 按放置顺序位置
	 * @return 
	 */
	public List getValuesByProcedure() throws DBException {

		validateByProcedure();

		return  dbProcedureManager.getValuesByProcedure();

	}

	/**
	 * <b>获取存储过程结果值</b><br>
	 * 根据放置进参数的位置获取返回参数<br>
	 * @return Object 
	 */
	public Object getValueByProcedure(int index) throws DBException {

		validateByProcedure();

		return dbProcedureManager.getValueByProcedure(index);

	}

	/**
	 * <b>procedure执行查询返回结果</b><br>
	 * @return List
	 * @throws DBException
	 */
	
	public List queryForListByProcedure() throws DBException {

		validateByProcedure();
		
		// The cast picks the ResultSet overload. A bare null would match both the ResultSet and
		// Class overloads and fail to compile.
		return queryForListByProcedure((ResultSet)null);

	}
	
	
	/**
	 * <b>procedure执行查询返回结果</b><br>
	 * @param resultSet 待拆封resultset对象
	 * @return List
	 * @throws DBException 
	 */
	
	public List queryForListByProcedure(ResultSet resultSet) throws DBException {

		validateByProcedure();
		
		return  dbProcedureManager.queryForListByProcedure(resultSet);

	}

	
	/**
	 * <b>procedure执行查询返回结果</b><br>
	 * 把查询结果对集合赋值到相应实体中<br>
	 * @param c 拆封实体
	 * @return List
	 * @throws DBException 
	 */
	public List queryForListByProcedure(Class c) throws DBException {

		validateByProcedure();
		
		// Passes a null ResultSet to the two-argument overload, which repeats the check.
		return  queryForListByProcedure(null, c);

	}

	
	/**
	 * <b>procedure执行查询返回结果</b><br>
	 * 把查询结果对集合赋值到相应实体中<br>
	 * @param resultSet 待拆封resultset对象
	 * @param c 拆封实体
	 * @return List
	 * @throws DBException 
	 */
	public List queryForListByProcedure(ResultSet resultSet, Class c) throws DBException{
		
		validateByProcedure();
		
		return dbProcedureManager.queryForListByProcedure(resultSet, c);
	}



	/**
	 * <b>procedure执行查询返回结果</b><br>
	 * 把查询结果存放放Map中返回<br>
	 * 
	 * @return Map
	 * @throws DBException 
	 */
	public Map queryForMapByProcedure() throws DBException {
		
		// No check here. The overload it calls runs validateByProcedure.
		return queryForMapByProcedure((ResultSet)null);

	}

	
	/**
	 * <b>procedure执行查询返回结果</b><br>
	 * 把查询结果存放放Map中返回<br>
	 * @param resultSet 待拆封resultset对象
	 * @return Map
	 * @throws DBException 
	 */
	public Map queryForMapByProcedure(ResultSet resultSet) throws DBException {
		
		validateByProcedure();

		return dbProcedureManager.queryForMapByProcedure(resultSet);

	}

	
	/**
	 * 把查询结果对赋值到相应实体中<br>
	 * @param c 拆封实体
	 * @return Object
	 * @throws DBException 
	 */
	public Object queryForObjectByProcedure(Class c) throws DBException {

		validateByProcedure();

		return queryForObjectByProcedure(null, c);

	}

	/**
	 * 把查询结果对赋值到相应实体中<br>
	 * @param resultSet 待拆封的resultset对象
	 * @param c 拆封实体
	 * @return Object 
	 * @throws DBException 
	 */
	public Object queryForObjectByProcedure(ResultSet resultSet, Class c)
			throws DBException {

		validateByProcedure();

		return dbProcedureManager.queryForObjectByProcedure(resultSet, c);

	}
	
	
	
	/**
	 * 执行单行单列的查询,返回单个值
	 * @throws DBException 
	 */
	public Object queryForSingleValueByProcedure() throws DBException {

		validateByProcedure();
		
		return dbProcedureManager.queryForSingleValueByProcedure();

	}
	
	/**
	 * 执行单个sql操作
	 * @param sql
	 * @throws DBException
	 * @throws SQLException
	 */
	public void execute(String sql) throws DBException, SQLException {
		
		// Plain SQL needs no setup beyond the constructor. Unlike the procedure methods, it does
		// not depend on setProcedureName.
		dbSqlManager.execute(sql);
		
	}
	
	/**
	 * 执行批量操作
	 * @param sql sql集合
	 * @throws DBException
	 * @throws SQLException
	 */
	public void execute(List sql) throws DBException, SQLException {
		
		dbSqlManager.execute(sql);
	}
	
	/**
	 * 执行clob大文本写入
	 * @param clobBean
	 * @throws SQLException 
	 * @throws DBException 
	 * @throws CUDException 
	 */
	public void excuteClob(ClobBean clobBean) throws DBException, SQLException, CUDException{
		
		dbSqlManager.excuteClob(clobBean);
	}
	
	/**
	 * 校验是否有执行setProcedureName方法
	 * @throws DBException
	 */
	private void validateByProcedure() throws DBException{
		
		// Without setProcedureName the manager is null, and delegating would throw
		// NullPointerException. This turns that case into a logged DBException with a message.
		if (dbProcedureManager == null) {
			logger.error("先执行方法setProcedureName(string)");
			throw new DBException("先执行方法setProcedureName(string)");
		}
		
	}
}
