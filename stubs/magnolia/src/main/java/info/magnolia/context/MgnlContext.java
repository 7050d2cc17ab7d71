/*
 * Stands in for the content management system's access to the current context: the host sets one
 * for each request on its thread; without one, the system context is current.
 */
package info.magnolia.context;

import info.magnolia.cms.core.search.QueryManager;

import javax.jcr.RepositoryException;

public final class MgnlContext {

	private static final Context systemContext = new Context();
	private static final ThreadLocal<Context> current = new ThreadLocal<Context>();

	private MgnlContext() {
	}

	public static Context getInstance() {
		Context context = current.get();
		return context == null ? systemContext : context;
	}

	public static void setInstance(Context context) {
		current.set(context);
	}

	public static Context getSystemContext() {
		return systemContext;
	}

	public static QueryManager getQueryManager(String repositoryId) throws RepositoryException {
		return getInstance().getQueryManager(repositoryId);
	}
}
