/*
 * Stands in for the content management system's content-to-bean exception.
 */
package info.magnolia.content2bean;

public class Content2BeanException extends Exception {

	public Content2BeanException(String message) {
		super(message);
	}

	public Content2BeanException(Throwable cause) {
		super(cause);
	}
}
