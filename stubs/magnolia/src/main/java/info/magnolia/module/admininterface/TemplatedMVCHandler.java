/*
 * Stands in for the content management system's admin page handler: a command runs the handler's
 * public method of that name, which answers the name of the view to show. The request and the
 * response are the host's; showing the view is the host's part and is not done here.
 */
package info.magnolia.module.admininterface;

import java.lang.reflect.InvocationTargetException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TemplatedMVCHandler {

	protected final Logger log = LoggerFactory.getLogger(getClass());

	private final String name;

	public TemplatedMVCHandler(String name, HttpServletRequest request, HttpServletResponse response) {
		this.name = name;
	}

	public String execute(String commandName) {
		try {
			return (String) getClass().getMethod(commandName).invoke(this);
		} catch (InvocationTargetException e) {
			throw new RuntimeException("command " + commandName + " of " + name + " failed", e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("no command " + commandName + " in " + name, e);
		}
	}
}
