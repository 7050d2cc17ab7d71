/*
 * Stands in for the content management system's alert helpers: whether the current context holds
 * an exception or a message for the page.
 */
package info.magnolia.cms.util;

import info.magnolia.context.MgnlContext;

public final class AlertUtil {

	private AlertUtil() {
	}

	public static boolean isExceptionSet() {
		return MgnlContext.getInstance().getAttribute("exception") != null;
	}

	public static boolean isMessageSet() {
		return MgnlContext.getInstance().getAttribute("msg") != null;
	}
}
