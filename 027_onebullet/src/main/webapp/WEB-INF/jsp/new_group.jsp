<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<html>
<head><title>New group</title></head>
<body>
<h1>New group</h1>
<spring:hasBindErrors name="command">
<ul>
<c:forEach var="error" items="${errors.globalErrors}">
  <li><spring:message message="${error}"/></li>
</c:forEach>
</ul>
</spring:hasBindErrors>
<form method="post" action="new_group.htm">
  <p>Name: <input name="name" value="<c:out value="${command.name}"/>"></p>
  <p>Member (the network's user id): <input name="ids[]"></p>
  <p><input type="submit" value="Create"></p>
</form>
</body>
</html>
