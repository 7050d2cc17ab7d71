/*
 * Stands in for the content management system's content helpers.
 */
package info.magnolia.cms.util;

import info.magnolia.cms.beans.config.ContentRepository;
import info.magnolia.cms.core.Content;
import info.magnolia.cms.core.ItemType;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;

public final class ContentUtil {

	private ContentUtil() {
	}

	/** The node of this UUID in the repository, or null if there is none. */
	public static Content getContentByUUID(String repository, String uuid) throws RepositoryException {
		try {
			return new Content(ContentRepository.getSession(repository).getNodeByIdentifier(uuid));
		} catch (ItemNotFoundException e) {
			return null;
		}
	}

	/** The child of this name, added with this type (unsaved) if there is none. */
	public static Content getOrCreateContent(Content parent, String name, ItemType type) throws RepositoryException {
		Node node = parent.getJCRNode();
		return new Content(node.hasNode(name) ? node.getNode(name) : node.addNode(name, type.getSystemName()));
	}
}
