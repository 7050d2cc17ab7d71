/*
 * Describes a URL scheme: its protocol name, default port, authority format for a name and port,
 * and Connection creation for a Host.
 */
package com.google.code.http4j.impl.protocol;

import com.google.code.http4j.Connection;
import com.google.code.http4j.Host;

import java.io.IOException;

public interface Protocol {
	public String getProtocol();
	
	public int getDefaultPort();
	
	public String getAuthority(String name, int port);
	
	public Connection createConnection(Host host) throws IOException;
}
