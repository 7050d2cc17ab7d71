/*
 * Stands in for the content management system's node type names.
 */
package info.magnolia.cms.core;

public final class ItemType {

	public static final ItemType CONTENTNODE = new ItemType("mgnl:contentNode");

	private final String systemName;

	private ItemType(String systemName) {
		this.systemName = systemName;
	}

	public String getSystemName() {
		return systemName;
	}
}
