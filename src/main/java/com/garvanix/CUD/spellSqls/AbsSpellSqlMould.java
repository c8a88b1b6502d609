/*
 * Turns a map of form fields into one SQL statement per table. getSqlByInitMap stores the
 * constants, keeps only the keys that pass nameValidate and lets the subclass turn each one into
 * operateMap entries. It then groups those entries by the table segment of the key, sorts the
 * groups and asks the subclass for each table's statement. Subclasses supply both abstract hooks
 * and may add to clobBeans, which callers read after generation.
 */
package com.garvanix.CUD.spellSqls;

import com.garvanix.CUD.contants.CUDContantsMould;
import com.garvanix.commons.Validate;
import com.garvanix.exception.CUDException;
import com.garvanix.exception.PropertiesException;
import com.garvanix.jdbc.sql.ClobBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public abstract class AbsSpellSqlMould {
	private Logger logger = Logger.getLogger(AbsSpellSqlMould.class.getName());
	
	protected CUDContantsMould cudContants;
	protected ClobBean clobBean;
	
	protected List clobBeans = new LinkedList();

	/**
	 * Any failure, the CUDException from validation included, is wrapped again in a single
	 * CUDException that carries the original text.
	 */
	public List getSqlByInitMap(Map initMap, CUDContantsMould cudContants,
			String tableFlag) throws CUDException {
		try {
			// This is set first because every helper below splits keys with these constants.
			this.cudContants = cudContants;
			Map operateMap = getOperateMapByInitMap(initMap, tableFlag);//根据初始化的键值对生成操作的字段键值对
			Map tableMap = groupByTableName(operateMap);//将以上对按表名进行分类
			List sqlList = getSqlsBytableNameMaps(tableMap, tableFlag);//解析已经按表名归类的键值对，生成相应的sql语句
			return sqlList;
		} catch (Exception e) {
			logger.error("CUD执行错误\n" + e);
			throw new CUDException("CUD执行错误\n" + e);
		}
	}

	private Map getOperateMapByInitMap(Map initMap, String tableFlag) throws CUDException {
		Iterator iterator = initMap.entrySet().iterator();
		Map operateMap = new HashMap();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			String name = entry.getKey().toString();
			// Null values take the default given to Validate.isNullToDefault, so toString never
			// runs on null.
			String value = Validate.isNullToDefault(entry.getValue(), "").toString();
			try {
				// Keys without the flag prefix or without exactly five parts are skipped quietly.
				// Keys that qualify but break a rule throw, and the error is rethrown with the key
				// name.
				if (nameValidate(name,tableFlag))
					operateMap = getOperateMapByOperateType(name, value,
							operateMap);
			} catch (CUDException e) {
				logger.error(name + "不符合规范\n" + e);
				throw new CUDException(name + "不符合规范\n" + e);
			}
		}
		return operateMap;
	}

	/**
	 * Returns false for keys that are not CUD fields and throws for keys that are but break a
	 * rule. Example with "=" and tableFlag "-": P=user-A=name=S=C splits into P, user-A, name, S
	 * and C; user-A splits into user and A, user and name are identifiers, S is a column type and
	 * C is a role, so the key passes.
	 */
	private Boolean nameValidate(String name,String tableFlag) throws CUDException {
		Boolean bool = true;
		if (!name.startsWith(cudContants.TERRACE_FLAG))
			return false;

		String[] names = name.split(cudContants.SPLIT);
		if (names.length != 5)
			return false;
		
		//判断表名是否符合规范
		String tableName=names[cudContants.TABLENAME_NUM];
		// With a tableFlag, the table segment must split into exactly two parts, so both "user"
		// and "user-A-B" are rejected.
		if(Validate.noNull(tableFlag)&&tableName.split(tableFlag).length!=2){
			logger.error(name+"表名分隔符错误 ");
			throw new CUDException(name+"表名分隔符错误 ");			
		}
		String[] sqlTableNames = Validate.noNull(tableFlag) ? tableName.split(tableFlag) : new String[] { tableName };
		// Only the part before the flag is the table name that reaches the SQL, so only that part
		// is checked as an identifier.
		String sqlTableName = sqlTableNames.length > 0 ? sqlTableNames[0] : "";
		if (!isIdentifier(sqlTableName) || !isIdentifier(names[cudContants.COLUMN_NUM])) {
			logger.error(name + "表名或字段名不符合规范");
			throw new CUDException(name + "表名或字段名不符合规范");
		}
		
		
		String columnType = names[cudContants.COLUMNTYPE_NUM];
		String[] columnTypes = cudContants.COLUMN_TYPE
				.split(cudContants.SPLIT);
		bool = false;
		for (int i = 0; i < columnTypes.length; i++) {
			if (columnTypes[i].equals(columnType)) {
				bool = true;
				break;
			}
		}
		if (!bool) {
			logger.error(name + "字段属性不是" + cudContants.COLUMN_TYPE);
			throw new CUDException(name + "字段属性不是" + cudContants.COLUMN_TYPE);
		}

		String columnRole = names[cudContants.COLUMNROLE_NUM];
		String[] columnRoles = cudContants.COLUMN_ROLE
				.split(cudContants.SPLIT);
		bool = false;
		for (int i = 0; i < columnRoles.length; i++) {
			if (columnRoles[i].equals(columnRole)) {
				bool = true;
				break;
			}
		}
		if (!bool) {
			logger.error(name + "列属性不是" + cudContants.COLUMN_ROLE);
			throw new CUDException(name + "列属性不是" + cudContants.COLUMN_ROLE);
		}

		// bool is always true here, because each failed check has already thrown.
		return bool;
	}

	/**
	 * 值中的单引号加倍,用于拼入sql的字符串常量
	 */
	static String escapeLiteral(String value) {
		// For example, O'Brien becomes O''Brien, and null is returned as null.
		return value == null ? null : value.replaceAll("'", "''");
	}

	/**
	 * Accepts one or more Unicode letters, digits, _, $ or #, which keeps spaces, quotes and other
	 * punctuation out of names pasted into SQL text.
	 */
	private static boolean isIdentifier(String identifier) {
		return identifier != null && identifier.matches("[\\p{L}\\p{N}_$#]+");
	}

	/**
	 * Subclass hook for each accepted field: it receives the key, the value as a string and the
	 * map built so far, and returns the map to keep using.
	 */
	abstract Map getOperateMapByOperateType(String name, String value,
			Map operateMap) throws CUDException;
	
	/**
	   * 按表名对获得的操作字符串进行分类,将CUD按相应的表分类
	 * @param propertiesMap
	 */
	private Map groupByTableName(Map propertiesMap) {
		// Works in two passes: it first creates an empty map for each distinct table segment, then
		// files every entry under its segment. The segment still carries the tableFlag suffix, so
		// user-A and user-B form separate groups.
		Iterator keySetIterator = propertiesMap.keySet().iterator();
		Set tableNameSet = new HashSet();
		String[] keyNames = null;
		// 将表名得到set
		while (keySetIterator.hasNext()) {
			keyNames = keySetIterator.next().toString().split(
					cudContants.SPLIT);
			tableNameSet.add(keyNames[cudContants.TABLENAME_NUM]);
		}
		Iterator tableNameSetIterator = tableNameSet.iterator();
		String tableName = null;
		Map rsMap = new HashMap();
		while (tableNameSetIterator.hasNext()) {
			tableName = tableNameSetIterator.next().toString();
			rsMap.put(tableName, new HashMap());
		}
		Iterator propertiesEntryIterator = propertiesMap.entrySet()
				.iterator();
		tableName = null;
		Map tableNameMap = null;
		while (propertiesEntryIterator.hasNext()) {
			Map.Entry entry = (Map.Entry) propertiesEntryIterator
					.next();
			String key = entry.getKey().toString();
			String value = entry.getValue().toString();
			tableName = key.split(cudContants.SPLIT)[cudContants.TABLENAME_NUM];
			tableNameMap = (Map) rsMap.get(tableName);
			tableNameMap.put(key, value);
			rsMap.put(tableName, tableNameMap);
		}
		return rsMap;
	}
	
	/**
	 * 根据按表名分类后的结果，得到相应的SQL语句
	 * @param tableNameMaps
	 * @throws CUDException 
	 * @throws PropertiesException 
	 */
	private List getSqlsBytableNameMaps(Map tableNameMaps,String tableFlag) throws CUDException, PropertiesException {
		// The keys come from a HashMap, whose order is unspecified, so the names are sorted
		// ascending to make the statement order repeatable. For example, user-B and user-A give
		// user-A, then user-B, and both then become table user once the suffix is cut.
		Set tableNameSet = tableNameMaps.keySet();
		// 将tableNameSet转换成、对tableNameMaps中的table按name进行排序
		Object[] tableNames = tableNameSet.toArray();
		String tableName = null;
		for (int i = 0; i < tableNames.length; i++) {
			for (int j = i; j < tableNames.length; j++) {
				if (tableNames[i].toString().compareTo(
						tableNames[j].toString()) > 0) {
					tableName = tableNames[i].toString();
					tableNames[i] = tableNames[j].toString();
					tableNames[j] = tableName;
				}
			}
		}
		// 等到个个单表形成的sql语句
		List rsList = new ArrayList();
		tableName = null;
		for (int i = 0; i < tableNames.length; i++) {
			tableName = tableNames[i].toString();
			Map tableNameMap = (Map) tableNameMaps.get(tableName);
			if(Validate.noNull(tableFlag))
				tableName = tableName.split(tableFlag)[0];
			String sql = getSqlBytableNameMap(tableName, tableNameMap);
			rsList.add(sql);
		}
		return rsList;
	}
	
	

	/**
	 * Subclass hook that builds one statement from a table name and all of that table's fields.
	 */
	abstract String getSqlBytableNameMap(String tableName, Map tableNameMap)throws CUDException, PropertiesException;
	
	/**
	 * Returns this generator's own list object, not a copy.
	 */
	public List getClobBeans() {
		return clobBeans;
	}
}
