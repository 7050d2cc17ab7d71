<%@ page contentType="text/plain" import="com.google.code.jsplite.Jsplite" %><%
    String action = request.getParameter("action");
    Jsplite.inherits("example." + (action == null ? "WordAction" : action), request, response);
%>${upper} has ${length} letters
