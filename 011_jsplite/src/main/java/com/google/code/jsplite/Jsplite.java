/*
 * Static entry point that passes an action name and the servlet request and response to the shared
 * Controller instance.
 */
package com.google.code.jsplite;

import com.google.code.jsplite.mvc.Controller;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class Jsplite
{

    public static void inherits(String actionName,
            HttpServletRequest request, HttpServletResponse response) 
    {
        
        Controller.getInstance().inherits(actionName, request, response);
    }
    
    
}
