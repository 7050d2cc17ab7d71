/*
 * Stands in for the content management system's content node: a JCR node.
 */
package info.magnolia.cms.core;

import java.util.ArrayList;
import java.util.Collection;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.PropertyIterator;
import javax.jcr.RepositoryException;

public class Content {

	private final Node node;

	public Content(Node node) {
		this.node = node;
	}

	public Node getJCRNode() {
		return node;
	}

	public String getName() {
		try {
			return node.getName();
		} catch (RepositoryException e) {
			throw new RuntimeException(e);
		}
	}

	public String getUUID() {
		try {
			return node.getIdentifier();
		} catch (RepositoryException e) {
			throw new RuntimeException(e);
		}
	}

	public Content getParent() throws RepositoryException {
		return new Content(node.getParent());
	}

	/** The node's own properties; the repository's protected ones (type, UUID) are left out. */
	public Collection<NodeData> getNodeDataCollection() throws RepositoryException {
		Collection<NodeData> list = new ArrayList<NodeData>();
		for (PropertyIterator it = node.getProperties(); it.hasNext();) {
			Property property = it.nextProperty();
			if (!property.getDefinition().isProtected()) {
				list.add(new NodeData(property));
			}
		}
		return list;
	}

	public void delete() throws RepositoryException {
		node.remove();
	}

	public void save() throws RepositoryException {
		node.getSession().save();
	}
}
