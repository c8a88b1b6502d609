<#macro type c><#if c.data_type?starts_with("DATE") || c.data_type?starts_with("TIME")>D<#else>S</#if></#macro>
<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>${tableName}</title></head>
<body>
<form method="post">
<input type="hidden" name="OPERATETYPE" value="C"/>
<#list columnListNotPIsHidden as c>
<input type="hidden" name="P_${tableName?upper_case}_${c.column_name?upper_case}_<@type c/>_C" value=""/>
</#list>
<table>
<#list primaryColumnList + columnListNotP as c>
	<tr><td>${c.comments}</td><td><input type="text" name="P_${tableName?upper_case}_${c.column_name?upper_case}_<@type c/>_<#if c.primary>P<#else>C</#if>" value=""/></td></tr>
</#list>
<#list columnListNotPIsTextarea as c>
	<tr><td>${c.comments}</td><td><textarea name="P_${tableName?upper_case}_${c.column_name?upper_case}_<@type c/>_C"></textarea></td></tr>
</#list>
</table>
<input type="submit"/>
</form>
</body>
</html>
