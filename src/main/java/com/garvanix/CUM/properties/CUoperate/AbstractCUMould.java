/*
 * Generates a JSP form for one database table from patterns held in the CUM properties bean. A
 * subclass constructor sets the connection, table name and key identifier and then calls init,
 * which loads the bean and rejects missing values. getJspContext queries the table, turns the key
 * column into a hidden input and every other column into a labelled row, then wraps them in a
 * form. Subclasses supply the operation code, the column role and each field's value. The
 * connection is closed once the page is built or the build fails.
 */
package com.garvanix.CUM.properties.CUoperate;

import com.garvanix.CUM.properties.ICUMContants;
import com.garvanix.commons.Validate;
import com.garvanix.exception.CUMException;
import com.garvanix.exception.PropertiesException;
import com.garvanix.properties.CUM.CUMPropertiesBean;
import com.garvanix.properties.CUM.CUMPropertiesManager;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;

import org.apache.log4j.Logger;

/**
 * Create Update模板类
 */
public abstract class AbstractCUMould implements ICUMContants{

	private Logger logger = Logger.getLogger(AbstractCUMould.class.getName());
	
	CUMPropertiesBean cumPropertiesBean;
	String  tableName;
	String  tableId;
	Connection con;

	
	
	/**
	 * 初始化操作
	 * @throws CUMException
	 */
	void init() throws CUMException{
		try{
			cumPropertiesBean=CUMPropertiesManager.getInstance().getCUMPropertiesBean();
			if(Validate.isNull(tableName)){
				logger.error("表名不能为空");
				throw new CUMException("表名不能为空");
			}
			if(Validate.isNull(tableId)){
				logger.error("主键标识不能为空");
				throw new CUMException("主键标识不能为空");
			}
			if(Validate.isNull(con)){
				logger.error("数据库连接不能为空");
				throw new CUMException("数据库连接不能为空");
			}
			if(Validate.isNull(cumPropertiesBean)){
				logger.error("cum属性文件不能为空");
				throw new CUMException("cum属性文件不能为空");
			}
		}catch(CUMException e){
			// 初始化失败时关闭构造时取得的连接
			close(null, null, con);
			throw e;
		}
	}
	
	
	
	
	abstract public String getJspContextToPrint() throws CUMException, PropertiesException;
	
	
	public String getJspContext() throws CUMException, PropertiesException {
		//1.初始化变量
				Statement st = null;
				ResultSet rs = null;
				// Starts as an empty string rather than null, so the row concatenation below does
				// not begin with the text null.
				String trs = NULL;//记录tr标的内容
				String tablePrimary = NULL;
				try {
				//2.装配sql（在try中，读取配置出错时finally也关闭连接）
				String selectSql = MessageFormat.format(cumPropertiesBean
						.getSelectSql(), tableName, tableId);
					//3.执行sql
					st = con.createStatement();
					// The select pattern gets the table name as {0} and the key identifier as {1};
					// only the result's column metadata is read, never its rows.
					rs = st.executeQuery(selectSql);
					ResultSetMetaData rsmd = rs.getMetaData();
					int columnCounts = rsmd.getColumnCount();
					
					//4.组装页面
					//4.1,添加操作类型标签
					String operateType=cumPropertiesBean.getOperateType();
					operateType = MessageFormat.format(operateType,getOperateType());
					
					//4.2,组装各列标签
					for (int i = 1; i <= columnCounts; i++) {
						String columnName = rsmd.getColumnName(i);
						// The key match ignores case: tableId id matches column ID. The key column
						// gets role true and an empty map name; other columns pass their own
						// generated name as the map key.
						if (toUpper(tableId).equals(toUpper(columnName))) {
							String name = getNameByResultSetMetaData(rsmd, i, tableName,getColumnRole(true));
							String value = getValueByResultSetMetaData(rsmd, i,NULL);
							String inputHidden = cumPropertiesBean.getInputHidden();
							tablePrimary = MessageFormat.format(inputHidden,name, value);
							
						} else {
							String name = getNameByResultSetMetaData(rsmd, i, tableName,getColumnRole(false));
							String value = getValueByResultSetMetaData(rsmd, i, name);
							String validateClass = getValidateClassByResultSetMetaData(rsmd,i);
							String tdName = getDivTdName(rsmd, i);
							String tdValue = getDivTdValue(name, validateClass,value);
							//拼接到trs
							trs += getDivTr(tdName, tdValue);
						}
					}
					// No column matched the key identifier, so there is no hidden field to build
					// the form with.
					if(Validate.isNull(tablePrimary)){
						logger.error("组装页面失败，检查表的主键标识"+this.tableId+"是否正确");
						throw new CUMException("组装页面失败，检查表的主键标识"+this.tableId+"是否正确");
					}
					// The operation tag and the hidden key input are joined into the form's first
					// argument; the rows form the second.
					return getForm(tablePrimary, operateType, trs);
				} catch (SQLException e) {
					logger.error("组装页面失败，检查表名" + this.tableName+ "是否正确\n" + e);
					throw new CUMException("组装页面失败，检查表名"+ this.tableName + "是否正确\n" + e);
				} finally {
					// Closes the result set, the statement and the connection on success and
					// failure alike.
					close(rs, st, con);
				}
		
	}
	
	abstract String getOperateType();
	
	abstract String getColumnRole(Boolean isPrimary);
	
	/**
	 * 获取名称
	 * @param rsmd
	 * @param columnIndex
	 * @param tableName
	 * @param columnRole
	 * @return  String    
	 */
	private String getNameByResultSetMetaData(ResultSetMetaData rsmd,int columnIndex,String tableName, String columnRole)throws CUMException, PropertiesException {
		try {
			String columnName = toUpper(rsmd.getColumnName(columnIndex));
			String columnClassName = rsmd.getColumnClassName(columnIndex);
			String name = cumPropertiesBean.getInputName();
			// Columns default to S; a java.sql.Timestamp or java.sql.Date class name switches them
			// to D. The pattern then gets upper-cased table, column, type and role, e.g. user,
			// birth (a Date), C gives USER, BIRTH, D, C.
			String columnType = COLUMNTYPE_S; // 判断是S还是D
			for (int i = 0; i < COLUMNCLASSNAMES.length; i++) {
				if (COLUMNCLASSNAMES[i].equals(columnClassName)) {
					columnType = COLUMNTYPE_D;
					break;
				}
			}
			name = MessageFormat.format(name, toUpper(tableName), toUpper(columnName),
							toUpper(columnType), toUpper(columnRole));
			return name;
		} catch (SQLException e) {
			logger.error("获取列属性失败\n" + e);
			throw new CUMException("获取列属性失败\n" + e);
		}

	}

	/**
	 * 获取验证类型，日期列或超过最大长度时为空串
	 * @return  String    
	 */
	private String getValidateClassByResultSetMetaData(ResultSetMetaData rsmd,int columnIndex)throws CUMException, PropertiesException {
			try {
				String columnClassName = rsmd.getColumnClassName(columnIndex);
				String maxLength = NULL;
				
				for (int i = 0; i < COLUMNCLASSNAMES.length; i++) {
					if (COLUMNCLASSNAMES[i].equals(columnClassName)) {
						return NULL;
					}
				}
				
				// Half the display size is taken as the length: a size of 40 gives 20. Date
				// columns have already returned an empty class above.
				Integer length=rsmd.getColumnDisplaySize(columnIndex)/2;
				String validateClass = cumPropertiesBean.getValidateClass();
				
				// A configured maxLength that is not a number makes Integer.valueOf throw
				// NumberFormatException.
				if(length>Integer.valueOf(cumPropertiesBean.getMaxLength())){
					return NULL;
				}else{
					// The length is passed as text, so MessageFormat inserts it without locale
					// digit grouping (1000 rather than 1,000).
					maxLength = MessageFormat.format(validateClass,length.toString());
				}
			
				
				return maxLength;
			} catch (SQLException e) {
				logger.error("获取列属性失败\n" + e);
				throw new CUMException("获取列属性失败\n" + e);
	        }
	}

	/**
	 * 获取值 
	 * @param rsmd
	 * @param columnIndex
	 * @param nameOfMap view中将需要的数据放入map中，name是主健
	 * @return  String    
	 */
	abstract String getValueByResultSetMetaData(ResultSetMetaData rsmd,int columnIndex,String nameOfMap)throws CUMException, PropertiesException;

	
	/**
	 * 获取类元素div-td的名字
	 * @param rsmd
	 * @param columnIndex
	 * @return
	 * @throws SQLException
	 * @throws PropertiesException
	 */
	private String getDivTdName(ResultSetMetaData rsmd, int columnIndex)throws SQLException, PropertiesException {
			String columnName = rsmd.getColumnName(columnIndex);
			String divTdName = cumPropertiesBean.getDivtdName();
			divTdName = MessageFormat.format(divTdName, columnName);
			return divTdName;
	}

	private String getDivTdValue(String name, String validateClass,String value)throws PropertiesException {
		String divTdValue = cumPropertiesBean.getDivtdValue();
		divTdValue = MessageFormat.format(divTdValue, validateClass, name,value);// 传入name
		return divTdValue;
	}

	private String getDivTr(String tdName, String tdValue)throws PropertiesException {
		String divTr = cumPropertiesBean.getDivTr();
		divTr = MessageFormat.format(divTr, tdName, tdValue);
		return divTr;
	}

	private String getForm(String tablePrimary, String operateType,String div) throws PropertiesException {
		String form = cumPropertiesBean.getForm();
		form = MessageFormat.format(form, operateType+tablePrimary, div );
		return form;
	}

	public void toPrint(String str) throws PropertiesException {
		String split = cumPropertiesBean.getDivSplit();
		// String.split treats the configured separator as a regular expression.
		String[] strs = str.split(split);
		for (int i = 0; i < strs.length; i++) {
			System.out.println(strs[i]);
		}
		System.out.println(cumPropertiesBean.getCumHelper());
	}

	
	/**
	 * Closes in the order result set, statement, connection; an exception from one is rethrown
	 * before the later ones are closed. A connection that is already closed is left alone.
	 */
	private void close(ResultSet rs, Statement st, Connection con)throws CUMException {

		try {
			if (rs != null) {
				rs.close();
				rs = null;
			}
		} catch (SQLException e) {
			logger.error("立即释放此 ResultSet 对象的数据库和 JDBC 资源。失败\n"+ e);
			throw new CUMException("立即释放此 ResultSet 对象的数据库和 JDBC 资源。失败\n"+ e);
		}

		try {
			if (st != null) {
				st.close();
				st = null;
			}
		} catch (SQLException e) {
			logger.error("立即释放此 Statement 对象的数据库和 JDBC 资源。失败\n"+ e);
			throw new CUMException("立即释放此 Statement 对象的数据库和 JDBC 资源。失败\n"+ e);
		}

		try {
			if (con != null) {
				if (!con.isClosed())
					con.close();
				con = null;
			}
		} catch (SQLException e) {
			logger.error("立即释放此 Connection 对象的数据库和 JDBC 资源。失败\n"+ e);
			throw new CUMException("立即释放此 Connection 对象的数据库和 JDBC 资源。失败\n"+ e);
		}
	}
	
	/**
	 * 转换为大写，null原样返回
	 * @param str
	 * @return  String    
	 */
	String toUpper(String str){
		if(str==null){
			return null;
		}
		return str.toUpperCase();
	}
	
}
