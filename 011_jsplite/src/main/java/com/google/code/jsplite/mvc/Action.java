/*
 * Request handler contract; execute takes the servlet request and response and returns a
 * ModelView.
 */
package com.google.code.jsplite.mvc;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface Action
{
    public ModelView execute(HttpServletRequest request,
            HttpServletResponse response) throws Exception;
    
    
}
