/*
 * Declares a request Message that exposes its host and URI and takes parameters, cookies and
 * headers.
 */
package com.google.code.http4j;

import java.net.URI;

public interface Request extends Message{
	public Host getHost();
	
	public URI getURI();
	
	public void addParameter(String name, String... values);
		
	public void setCookie(String url);
	
	public void setHeader(String name, String value);
}
