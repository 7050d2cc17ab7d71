package com.google.code.jsplite.mvc;

import java.util.HashMap;
import java.util.Map;

/**
 * What an action hands to the page: named values and, optionally, the path of the view to
 * forward to.
 */
public class ModelView
{
    private final Map<String, Object> model = new HashMap<String, Object>();
    
    private final String view;
    
    public ModelView()
    {
        this(null);
    }
    
    public ModelView(String view)
    {
        this.view = view;
    }
    
    public ModelView addObject(String name, Object value)
    {
        model.put(name, value);
        return this;
    }
    
    public Map<String, Object> getModel()
    {
        return model;
    }
    
    public String getView()
    {
        return view;
    }
}
