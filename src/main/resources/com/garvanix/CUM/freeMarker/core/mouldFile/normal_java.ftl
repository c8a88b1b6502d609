<#if pakPath != "">package ${pakPath};

</#if>
import com.garvanix.exception.DBException;
import com.garvanix.exception.PageException;
import com.garvanix.page.PageInfo;
import com.garvanix.zapi.DBHelper;
import com.garvanix.zapi.PageHelper;

import java.util.List;
import java.util.Map;

/**
 * ${tableName}表的管理类
 */
public class ${tableName?cap_first}Manager {

	private static final String SELECT_SQL = "SELECT <#list primaryColumnList + columnListNotP + columnListNotPIsTextarea + columnListNotPIsHidden as c>${c.column_name}<#if c_has_next>, </#if></#list> FROM ${tableName}";

	/** 全部记录 */
	public List list() throws DBException {
		return new DBHelper().queryForList(SELECT_SQL);
	}

	/** 一页记录 */
	public PageInfo page(int nowPage, int pageSize) throws DBException, PageException {
		return new PageHelper(nowPage, pageSize, SELECT_SQL).getPageInfo();
	}

	/** 按主键读取一条记录 */
	public Map get(<#list primaryColumnList as c>String ${c.column_name?lower_case}<#if c_has_next>, </#if></#list>) throws DBException {
		return new DBHelper().queryForMap(SELECT_SQL + " WHERE 1 = 1"<#list primaryColumnList as c>
				+ " AND ${c.column_name} = '" + ${c.column_name?lower_case}.replace("'", "''") + "'"</#list>);
	}
}
