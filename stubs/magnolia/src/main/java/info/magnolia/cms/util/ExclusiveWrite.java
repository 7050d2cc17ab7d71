/*
 * Stands in for the content management system's write lock: one shared object that writers
 * synchronize on.
 */
package info.magnolia.cms.util;

public final class ExclusiveWrite {

	private static final ExclusiveWrite instance = new ExclusiveWrite();

	private ExclusiveWrite() {
	}

	public static ExclusiveWrite getInstance() {
		return instance;
	}
}
