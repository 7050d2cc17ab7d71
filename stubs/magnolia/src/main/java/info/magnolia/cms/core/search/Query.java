/*
 * Stands in for the content management system's query: a JCR query.
 */
package info.magnolia.cms.core.search;

import javax.jcr.RepositoryException;

public class Query {

	@SuppressWarnings("deprecation")
	public static final String XPATH = javax.jcr.query.Query.XPATH;

	private final javax.jcr.query.Query query;

	public Query(javax.jcr.query.Query query) {
		this.query = query;
	}

	public QueryResult execute() throws RepositoryException {
		return new QueryResult(query.execute());
	}
}
