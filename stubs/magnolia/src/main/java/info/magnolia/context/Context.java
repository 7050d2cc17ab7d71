/*
 * Stands in for the content management system's context (of a request, or the system's): its
 * attributes by scope and the repositories, all opened with the system's rights.
 */
package info.magnolia.context;

import info.magnolia.cms.beans.config.ContentRepository;
import info.magnolia.cms.core.HierarchyManager;
import info.magnolia.cms.core.search.QueryManager;

import java.util.HashMap;
import java.util.Map;

import javax.jcr.RepositoryException;

public class Context {

	public static final int LOCAL_SCOPE = 1;
	public static final int APPLICATION_SCOPE = 3;

	private final Map<Integer, Map<String, Object>> attributes = new HashMap<Integer, Map<String, Object>>();

	public void setAttribute(String name, Object value, int scope) {
		attributes.computeIfAbsent(scope, s -> new HashMap<String, Object>()).put(name, value);
	}

	/** The attribute of this name in the narrowest scope that holds it, or null. */
	public Object getAttribute(String name) {
		for (int scope = LOCAL_SCOPE; scope <= APPLICATION_SCOPE; scope++) {
			Map<String, Object> map = attributes.get(scope);
			if (map != null && map.get(name) != null) {
				return map.get(name);
			}
		}
		return null;
	}

	public HierarchyManager getHierarchyManager(String repositoryId) {
		return new HierarchyManager(ContentRepository.getSession(repositoryId));
	}

	public QueryManager getQueryManager(String repositoryId) throws RepositoryException {
		return new QueryManager(ContentRepository.getSession(repositoryId).getWorkspace().getQueryManager());
	}
}
