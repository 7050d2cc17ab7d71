/*
 * Stands in for the social network's web-app helper of its client library (sign-in of the user a
 * canvas page is shown to). The network's sign-in service is not rebuilt: the signed-in user is
 * taken as the canvas sends it, from the request parameters fb_sig_user (the user's id) and
 * fb_sig_added ("1" when the user has added the app), without checking the signature; a request
 * without them is redirected to the network's login or add-app page.
 */
package com.google.code.facebookapi;

import java.io.IOException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FacebookWebappHelper<T>
{
    private static final String LOGIN_URL = "http://www.facebook.com/login.php";
    private static final String ADD_URL = "http://www.facebook.com/add.php";

    private final HttpServletRequest request;
    private final HttpServletResponse response;
    private final String apiKey;

    private FacebookWebappHelper(HttpServletRequest request, HttpServletResponse response, String apiKey)
    {
        this.request = request;
        this.response = response;
        this.apiKey = apiKey;
    }

    public static FacebookWebappHelper<Object> newInstanceJaxb(HttpServletRequest request,
            HttpServletResponse response, String apiKey, String secret)
    {
        return new FacebookWebappHelper<Object>(request, response, apiKey);
    }

    /** The signed-in user's id, or null. */
    public Long getUser()
    {
        String user = request.getParameter("fb_sig_user");
        return user == null || user.isEmpty() ? null : Long.valueOf(user);
    }

    public boolean isAdded()
    {
        return "1".equals(request.getParameter("fb_sig_added"));
    }

    /** Sends a user who is not signed in to the login page; true when it did. */
    public boolean requireLogin(String next) throws IOException
    {
        if (getUser() != null)
            return false;
        response.sendRedirect(LOGIN_URL + "?v=1.0&api_key=" + encode(apiKey) + "&next=" + encode(next));
        return true;
    }

    /** Sends a user who has not added the app to the add-app page; true when it did. */
    public boolean requireAdd(String next) throws IOException
    {
        if (isAdded())
            return false;
        response.sendRedirect(ADD_URL + "?api_key=" + encode(apiKey) + "&next=" + encode(next));
        return true;
    }

    private static String encode(String value) throws IOException
    {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }
}
