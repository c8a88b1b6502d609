<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>${tableName}</title></head>
<body>
<table>
	<tr><#list primaryColumnList + columnListNotP + columnListNotPIsTextarea as c><th>${c.comments}</th></#list></tr>
	<c:forEach items="${r"${list}"}" var="row">
	<tr><#list primaryColumnList + columnListNotP + columnListNotPIsTextarea as c><td>${r"${row."}${c.column_name?upper_case}}</td></#list></tr>
	</c:forEach>
</table>
</body>
</html>
