/*
 * Stands in for the content management system's hierarchy manager: paths of one repository's
 * session.
 */
package info.magnolia.cms.core;

import javax.jcr.RepositoryException;
import javax.jcr.Session;

public class HierarchyManager {

	private final Session session;

	public HierarchyManager(Session session) {
		this.session = session;
	}

	public Content getContent(String path) throws RepositoryException {
		return new Content(session.getNode(path));
	}

	/** False also for a path that is not well formed. */
	public boolean isExist(String path) {
		try {
			return session.itemExists(path);
		} catch (RepositoryException e) {
			return false;
		}
	}
}
