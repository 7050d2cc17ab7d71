/*
 * Builds the four RESTEasy client proxies on one base url. They all share one executor, which adds
 * the token header to each request and then passes it to a URLConnection executor.
 */
package com.google.code.tinypmclient.internal.resource;

import javax.ws.rs.core.UriBuilder;

import org.jboss.resteasy.client.ClientExecutor;
import org.jboss.resteasy.client.ClientRequest;
import org.jboss.resteasy.client.ClientResponse;
import org.jboss.resteasy.client.ProxyFactory;
import org.jboss.resteasy.client.core.executors.URLConnectionClientExecutor;

/**
 * Builds the client proxies of the server's resources under url; every request carries the
 * token in the X-tinyPM-token header.
 */
public class ClientFactory {
	public static final String TOKEN_HEADER = "X-tinyPM-token";

	private final UserResource users;
	private final ProjectResource projects;
	private final UserStoryResource userStories;
	private final TaskResource tasks;

	public ClientFactory(String url, final String token) {
		final ClientExecutor http = new URLConnectionClientExecutor();
		// The wrapper hands itself to each ClientRequest, so every request built through a proxy
		// comes back through execute and gets the header.
		ClientExecutor executor = new ClientExecutor() {
			public ClientRequest createRequest(String uriTemplate) {
				return new ClientRequest(uriTemplate, this);
			}

			public ClientRequest createRequest(UriBuilder uriBuilder) {
				return new ClientRequest(uriBuilder, this);
			}

			@SuppressWarnings("rawtypes")
			public ClientResponse execute(ClientRequest request) throws Exception {
				// The header is added on every call, so each proxy method sends the token without
				// setting it itself.
				return http.execute(request.header(TOKEN_HEADER, token));
			}

			// Closing the wrapper closes the shared URLConnection executor.
			public void close() throws Exception {
				http.close();
			}
		};
		// The four proxies share the same executor and token.
		users = ProxyFactory.create(UserResource.class, url, executor);
		projects = ProxyFactory.create(ProjectResource.class, url, executor);
		userStories = ProxyFactory.create(UserStoryResource.class, url, executor);
		tasks = ProxyFactory.create(TaskResource.class, url, executor);
	}

	public UserResource getUsers() {
		return users;
	}

	public ProjectResource getProjects() {
		return projects;
	}

	public UserStoryResource getUserStories() {
		return userStories;
	}

	public TaskResource getTasks() {
		return tasks;
	}
}
