/*
 * Looks up an action by name in a PoolAction and runs it with the request and response. It then
 * copies every model entry into a request attribute and forwards to the view if one is named. The
 * single shared instance holds the pool.
 */
package com.google.code.jsplite.mvc;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Runs the named action and hands its model view on: each value becomes a request attribute,
 * and a named view is forwarded to.
 */
public class Controller
{
    private static final Controller instance = new Controller();
    
    private final PoolAction pool = new PoolAction();
    
    public static Controller getInstance()
    {
        return instance;
    }
    
    public void inherits(String actionName,
            HttpServletRequest request, HttpServletResponse response)
    {
        Action action = pool.getAction(actionName);
        
        // Thrown before the try, so an unknown name surfaces as IllegalArgumentException instead
        // of being wrapped in IllegalStateException.
        if (action == null)
        {
            throw new IllegalArgumentException("No action: " + actionName);
        }
        
        try
        {
            ModelView modelView = action.execute(request, response);
            
            // A null result ends the call with no attributes set and no forward.
            if (modelView == null)
            {
                return;
            }
            
            for (Map.Entry<String, Object> entry : modelView.getModel().entrySet())
            {
                request.setAttribute(entry.getKey(), entry.getValue());
            }
            
            if (modelView.getView() != null)
            {
                request.getRequestDispatcher(modelView.getView()).forward(request, response);
            }
        }
        
        catch(Exception e)
        {
            throw new IllegalStateException(e);
        }
    }
}
