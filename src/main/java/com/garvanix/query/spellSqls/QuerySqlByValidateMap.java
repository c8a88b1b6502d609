package com.garvanix.query.spellSqls;

import com.garvanix.commons.Validate;
import com.garvanix.exception.QueryException;
import com.garvanix.query.contants.QueryContantsMould;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 
 * @接口或类名 : QuerySqlByValidateMap
 * @功 能 : 通过ValidateMap获取查询语句
 * @方 法 : QuerySqlByValidateMap
 * @过程摘要 : 1.
 */
public class QuerySqlByValidateMap {
	
	/**
	 * 日志记录
	 */
	private Logger logger = Logger.getLogger(QuerySqlByValidateMap.class
			.getName());
	/**
	 * 查询组件分割符
	 */
	private QueryContantsMould queryContantsMould;
	/**
	 * 单例
	 */
	private static QuerySqlByValidateMap instance;
	
	/**
	 * 
	 * @方法名 : QuerySqlByValidateMap
	 * @功     能: 私有构造方法
	 * @方法参数 :
	 * @返回值 : QuerySqlByValidateMap
	 * @exception :
	 * @过程摘要 :     1.
	 */
	private QuerySqlByValidateMap(){}
	
	/**
	 * 
	 * @方法名 : getInstance
	 * @功     能: 获取实例
	 * @方法参数 : @return
	 * @返回值 : QuerySqlByValidateMap
	 * @exception :
	 * @过程摘要 :     1.
	 */
	public static synchronized QuerySqlByValidateMap getInstance(){
		instance = new QuerySqlByValidateMap();
		return instance;
	}
	
	/**
	 * 
	 * @方法名 : init
	 * @功     能: 初始化，注入queryContantsMould实例对象
	 * @方法参数 : @param queryContantsMould
	 * @返回值 : void
	 * @exception :
	 * @过程摘要 := 1.
	 */
	public void init(QueryContantsMould queryContantsMould){
		this.queryContantsMould = queryContantsMould;
	}
	
	/**
	 * 
	 * @方法名 : getQuerySqlByValidateMap
	 * @功     能: 通过ValidateMap获取查询语句
	 * @方法参数 : @param validateMap
	 * 						@return
	 * @返回值 : String
	 * @exception : @throws QueryException
	 * @过程摘要 := 1.
	 */
	@SuppressWarnings("rawtypes")
	public String getQuerySqlByValidateMap(Map validateMap) throws QueryException{
		StringBuffer sb = new StringBuffer();
		
		// Each entry becomes its own " AND ..." clause, so iteration order does not change the
		// result.
		Iterator iteratorMap = validateMap.entrySet().iterator();
		Map.Entry entry = null;
		String key = null;
		String value = null;
		while (iteratorMap.hasNext()) {
			entry = (Map.Entry) iteratorMap.next();
			//遍历获取Key Value
			//Key（字段名）
			key = (String) entry.getKey();
			// Column and sign are checked before the value, so a malformed key throws even when
			// its value is empty.
			String columnName = this.getColumnNameByKey(key);
			String sign = this.getSignByKey(key);
			//Value（查询参数）
			value = (String) entry.getValue();
			// Values for which Validate.isNull holds add no condition.
			if(Validate.isNull(value)){
				continue;
			}else{
				//转义单引号，防止查询参数破坏sql字符串
				value = value.replace("'", "''");
				// The sign is trimmed and upper-cased here, matching getSignByKey, which accepts
				// LIKE in any case.
				if(queryContantsMould.LIKE.equals(sign.toUpperCase().trim())){
					// For example, ab becomes %ab% for a contains match.
					value = MessageFormat.format(queryContantsMould.SQL_LIKE, value);
				}
				// The '' in PREREQUISITE renders as one quote. For example, NAME, LIKE, %ab% gives
				// " AND NAME LIKE '%ab%' ".
				sb.append(MessageFormat.format(queryContantsMould.PREREQUISITE, columnName, sign, value));
			}
		}
		
		// The result starts with " AND" and has no WHERE, so the caller must put it after a WHERE
		// clause such as SQL_WHERE.
		return sb.toString();
	}
	
	/**
	 * 
	 * @方法名 : getColumnNameByKey
	 * @功     能: 获取ColumnName
	 * @方法参数 : @param key
	 * 						@return
	 * @返回值 : String
	 * @exception : @throws QueryException
	 * @过程摘要 :     1.
	 */
	private String getColumnNameByKey(String key) throws QueryException{
		// NORM_SPLIT is used as a regex. Index 3 exists only for keys that passed
		// ValidateMapByInitMap.validate; a shorter key throws ArrayIndexOutOfBoundsException.
		String[] names = key.split(queryContantsMould.NORM_SPLIT);
		String columnName = names[queryContantsMould.NUM_COLUMNNAME];
		//列名只能是标识符（可带表别名），不能带入sql片段
		if(Validate.noNull(columnName) && columnName.matches("[\\p{L}\\p{N}_$#.]+")){
			return columnName;
		}else{
			logger.error("不符合查询规范，查询列名为空或不是列名：" + columnName);
			throw new QueryException("不符合查询规范，查询列名为空或不是列名：" + columnName);
		}
	}
	
	/**
	 * 
	 * @方法名 : getSignByKey
	 * @功     能: 获取查询标识符
	 * @方法参数 : @param key
	 * 						@return
	 * @返回值 : String
	 * @exception : @throws QueryException
	 * @过程摘要 :     1.
	 */
	private String getSignByKey(String key) throws QueryException{
		String[] names = key.split(queryContantsMould.NORM_SPLIT);
		String sign = names[queryContantsMould.NUM_SIGN];
		//查询符号只能是比较符或LIKE
		if(Validate.noNull(sign) && sign.trim().matches("=|<>|!=|<|>|<=|>=|(?i)LIKE")){
			return sign;
		}else{
			logger.error("不符合查询规范，查询符号为空或不是比较符：" + sign);
			throw new QueryException("不符合查询规范，查询符号为空或不是比较符：" + sign);
		}
	}
}
