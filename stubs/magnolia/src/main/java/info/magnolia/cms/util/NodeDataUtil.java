/*
 * Stands in for the content management system's node data helpers.
 */
package info.magnolia.cms.util;

import info.magnolia.cms.core.Content;
import info.magnolia.cms.core.NodeData;

import java.util.Calendar;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.RepositoryException;

public final class NodeDataUtil {

	private NodeDataUtil() {
	}

	/**
	 * Sets the property of this name (unsaved), typed after the value: boolean, long (whole
	 * numbers), double, date or else the value's string. A null value removes it (and gives null).
	 */
	public static NodeData getOrCreateAndSet(Content content, String name, Object value) throws RepositoryException {
		Node node = content.getJCRNode();
		Property property;
		if (value == null) {
			property = node.setProperty(name, (String) null);
		} else if (value instanceof Boolean) {
			property = node.setProperty(name, (Boolean) value);
		} else if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
			property = node.setProperty(name, ((Number) value).longValue());
		} else if (value instanceof Number) {
			property = node.setProperty(name, ((Number) value).doubleValue());
		} else if (value instanceof Calendar) {
			property = node.setProperty(name, (Calendar) value);
		} else {
			property = node.setProperty(name, value.toString());
		}
		return property == null ? null : new NodeData(property);
	}
}
