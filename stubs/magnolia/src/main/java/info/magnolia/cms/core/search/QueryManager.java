/*
 * Stands in for the content management system's query manager: the repository's own.
 */
package info.magnolia.cms.core.search;

import javax.jcr.RepositoryException;

public class QueryManager {

	private final javax.jcr.query.QueryManager queryManager;

	public QueryManager(javax.jcr.query.QueryManager queryManager) {
		this.queryManager = queryManager;
	}

	public Query createQuery(String statement, String language) throws RepositoryException {
		return new Query(queryManager.createQuery(statement, language));
	}
}
