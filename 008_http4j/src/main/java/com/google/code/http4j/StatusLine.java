/*
 * Reads the version, code and reason of a status line, with entity and redirect flags.
 */
package com.google.code.http4j;

import java.io.Serializable;

public interface StatusLine extends Serializable{

	public String getVersion();

	public int getStatusCode();

	public String getReason();

	public boolean hasEntity();

	public boolean needRedirect();

}
