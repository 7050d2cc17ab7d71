/*
 * Caches Action instances by class name, creating each once by reflection through its public
 * no-argument constructor.
 */
package com.google.code.jsplite.mvc;

import java.util.HashMap;
import java.util.Map;

public class PoolAction
{
    private Map<String, Action> pool = new HashMap<String, Action>();
    
    public Action getAction(String actionName)
    {
        Action action = pool.get(actionName);
        
        try
        {
            if (action == null)
            {
                action = (Action) Class.forName(actionName)
                     .getConstructor()
                     .newInstance();
                
                pool.put(actionName, action);
            }
        }
        
        catch(Exception e)
        {
            // On any failure null is returned and nothing is cached, so later calls try again.
            e.printStackTrace();
        }
        
        return action;
    }
    
    
}
