/*
 * Stores cookie headers per URI and returns them as one string.
 */
package com.google.code.http4j;

import java.net.URI;
import java.util.Collection;

public interface CookieCache {
	public void set(URI uri, Collection<Header> cookies);

	public String get(URI uri);

	public void clear();
}
