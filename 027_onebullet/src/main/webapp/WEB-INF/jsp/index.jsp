<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>My groups</title></head>
<body>
<h1>My groups</h1>
<ul>
<c:forEach var="group" items="${groups}">
  <li><c:out value="${group.name}"/>: <c:forEach var="member" items="${group.members}"> <c:out value="${member.facebookId}"/></c:forEach></li>
</c:forEach>
</ul>
<p><a href="new_group.htm">New group</a></p>
</body>
</html>
