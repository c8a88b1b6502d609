/*
 * Holds the naming rules that the SQL builders read. A field key is split on SPLIT into five
 * parts: part 0 is the flag, and TABLENAME_NUM through COLUMNROLE_NUM index the table, the column,
 * the column type and the role. Subclasses set SPLIT and the joined lists; every other value is a
 * fixed instance field.
 */
package com.garvanix.CUD.contants;

public abstract class CUDContantsMould {
	public String FRIST_FLAG = "FRISTFLAG";
	public String SPLIT;
	public String TERRACE_FLAG;
	public String ONENESS_NAME;
	public String COLUMN_TYPE;
	public String COLUMN_ROLE;
	public String OPERATETYPE_VALUE;
	public String OPERATETYPE_KEY = "OPERATETYPE";

	public String MAP_CREATE = "createMap";
	public String MAP_UPDATE = "updateMap";
	public String MAP_DELETE = "deleteMap";

	public int TABLENAME_NUM = 1;// 表名位置

	public int COLUMN_NUM = 2;// 表字段名

	public int COLUMNTYPE_NUM = 3;// 字段属性
	public String COLUMNTYPE_M = "M";
	public String COLUMNTYPE_S = "S";
	public String COLUMNTYPE_C = "C";
	public String COLUMNTYPE_D = "D";

	public int COLUMNROLE_NUM = 4;// 列属性
	public String COLUMNROLE_P = "P";
	public String COLUMNROLE_C = "C";
	public String COLUMNROLE_S = "S";
	public String COLUMNROLE_WU = "WU";
	public String COLUMNROLE_WD = "WD";

	public String OPERATETYPE_C = "C";// 新增
	public String OPERATETYPE_U = "U";// 更新
	public String OPERATETYPE_D = "D";// 删除

}
