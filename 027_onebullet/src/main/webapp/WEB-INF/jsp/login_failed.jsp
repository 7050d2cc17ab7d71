<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Login failed</title></head>
<body>
<h1>Login failed</h1>
<p>You are not signed in. Open the game from its page on the social network.</p>
</body>
</html>
