/*
 * Stands in for the content management system's node data: a JCR property.
 */
package info.magnolia.cms.core;

import javax.jcr.Property;
import javax.jcr.RepositoryException;

public class NodeData {

	private final Property property;

	public NodeData(Property property) {
		this.property = property;
	}

	public String getHandle() {
		try {
			return property.getPath();
		} catch (RepositoryException e) {
			throw new RuntimeException(e);
		}
	}

	public void delete() throws RepositoryException {
		property.remove();
	}
}
