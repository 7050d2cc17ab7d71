/*
 * Stands in for the content management system's query result: the found nodes of a node type.
 */
package info.magnolia.cms.core.search;

import info.magnolia.cms.core.Content;

import java.util.ArrayList;
import java.util.Collection;

import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.RepositoryException;

public class QueryResult {

	private final javax.jcr.query.QueryResult result;

	public QueryResult(javax.jcr.query.QueryResult result) {
		this.result = result;
	}

	public Collection<Content> getContent(String nodeType) throws RepositoryException {
		Collection<Content> list = new ArrayList<Content>();
		for (NodeIterator it = result.getNodes(); it.hasNext();) {
			Node node = it.nextNode();
			if (node.isNodeType(nodeType)) {
				list.add(new Content(node));
			}
		}
		return list;
	}
}
