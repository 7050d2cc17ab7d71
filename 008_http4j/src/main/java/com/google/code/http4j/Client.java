/*
 * Declares an HTTP client: submit, get and post each return a Response, and the configuration
 * setters return a Client so calls can be chained.
 */
package com.google.code.http4j;

import java.io.IOException;
import java.net.URISyntaxException;

public interface Client {
	public Response submit(Request request) throws InterruptedException, IOException, URISyntaxException;

	public Response get(String url) throws InterruptedException, IOException, URISyntaxException;
	
	public Response post(String url) throws InterruptedException, IOException, URISyntaxException;

	public void shutdown();

	public Client useConnectionPool(boolean enabled);

	public Client useDNSCache(boolean enabled);

	public Client followRedirect(boolean follow);

	public Client setMaxConnectionsPerHost(int max);
}
