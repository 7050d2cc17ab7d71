/*
 * Calls Jsplite.inherits with a dynamic-proxy request that keeps attributes in a map and records
 * the path of any forward, passing null for the response. The tests check the attributes an
 * action's model leaves on the request, whether a forward happened, and the message given for an
 * unknown action name.
 */
package com.google.code.jsplite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

import com.google.code.jsplite.mvc.Action;
import com.google.code.jsplite.mvc.ModelView;

public class JspliteTest
{
    /**
     * Passed by its binary class name; it returns a view path and one model value.
     */
    public static class ForwardAction implements Action
    {
        public ModelView execute(HttpServletRequest request, HttpServletResponse response)
        {
            return new ModelView("/result.jsp").addObject("total", 3);
        }
    }
    
    private final Map<String, Object> attributes = new HashMap<String, Object>();
    
    /**
     * Stays null unless a forward call reaches a dispatcher.
     */
    private String forwardedTo;
    
    /** A request that answers parameters and attributes and records forwards. */
    private HttpServletRequest request(final Map<String, String> parameters)
    {
        return (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {HttpServletRequest.class}, (proxy, method, args) -> {
                    switch (method.getName())
                    {
                        case "getParameter":
                            return parameters.get(args[0]);
                        case "setAttribute":
                            // Returning the previous value does no harm: setAttribute is void, so
                            // the proxy discards it.
                            return attributes.put((String) args[0], args[1]);
                        case "getAttribute":
                            return attributes.get(args[0]);
                        case "getRequestDispatcher":
                            final String path = (String) args[0];
                            return Proxy.newProxyInstance(getClass().getClassLoader(),
                                    new Class<?>[] {RequestDispatcher.class}, (p, m, a) -> {
                                        // Any dispatcher call other than forward clears the field,
                                        // so only a forward leaves a path behind.
                                        forwardedTo = "forward".equals(m.getName()) ? path : null;
                                        return null;
                                    });
                        default:
                            // Any other request method fails at once, which shows that the code
                            // under test used more of the request than these four methods.
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
    }
    
    @Test
    public void pageGetsTheActionsModelAsAttributes()
    {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("word", "hello");
        
        Jsplite.inherits("example.WordAction", request(parameters), null);
        
        assertEquals("HELLO", attributes.get("upper"));
        // 5 is the length of hello.
        assertEquals(5, attributes.get("length"));
        // No forward call reached a dispatcher.
        assertNull(forwardedTo);
    }
    
    @Test
    public void namedViewIsForwardedToWithTheModel()
    {
        Jsplite.inherits(ForwardAction.class.getName(), request(new HashMap<String, String>()), null);
        
        assertEquals(3, attributes.get("total"));
        assertEquals("/result.jsp", forwardedTo);
    }
    
    @Test
    public void unknownActionFails()
    {
        try
        {
            Jsplite.inherits("example.NoSuchAction", request(new HashMap<String, String>()), null);
            fail();
        }
        catch(IllegalArgumentException e)
        {
            // Matches the message format Controller uses for a name its pool does not know.
            assertEquals("No action: example.NoSuchAction", e.getMessage());
        }
    }
}
