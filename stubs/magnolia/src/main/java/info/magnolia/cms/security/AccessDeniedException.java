/*
 * Stands in for the content management system's access denied exception.
 */
package info.magnolia.cms.security;

import javax.jcr.RepositoryException;

public class AccessDeniedException extends RepositoryException {

	public AccessDeniedException(String message) {
		super(message);
	}
}
