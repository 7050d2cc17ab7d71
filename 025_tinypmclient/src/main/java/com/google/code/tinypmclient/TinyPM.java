package com.google.code.tinypmclient;

import com.google.code.tinypmclient.internal.resource.ClientFactory;

import java.util.List;

import javax.ws.rs.core.Response;

import org.jboss.resteasy.client.ClientResponse;

public class TinyPM {
	private final String url;
	private final String token;
	/**
	 * Not final so that setClientFactory can swap it after construction.
	 */
	private ClientFactory clientFactory;

	public TinyPM(String url, String token) {
		this.url = url;
		this.token = token;
		this.clientFactory = new ClientFactory(url, token);
	}

	public String getUrl() {
		return url;
	}

	public String getToken() {
		return token;
	}

	/**
	 * Replaces the factory built from url and token; getUrl and getToken keep returning the
	 * constructor values.
	 */
	public void setClientFactory(ClientFactory clientFactory) {
		this.clientFactory = clientFactory;
	}

	/**
	 * OK and CREATED return the entity and NOT_FOUND returns null, so lookups of absent ids give
	 * null. Every other status throws TinyPMException.
	 */
	protected <E> E handleResponse(ClientResponse<E> response) {
		if (Response.Status.OK.equals(response.getResponseStatus())
				|| Response.Status.CREATED.equals(response.getResponseStatus())) {
			return response.getEntity();
		} else if (Response.Status.NOT_FOUND.equals(response
				.getResponseStatus())) {
			return null;
		}
		throw new TinyPMException(response.getResponseStatus());
	}

	public List<User> getAllUsers() {
		return handleResponse(clientFactory.getUsers().getAllUsers());
	}

	public User getUser(int userId) {
		return handleResponse(clientFactory.getUsers().getUser(userId));
	}

	public UserStory getUserStory(int userStoryId) {
		return handleResponse(clientFactory.getUserStories().getUserStory(
				userStoryId));
	}

	public Task getTask(int taskId) {
		return handleResponse(clientFactory.getTasks().getTask(taskId));
	}

	public Project getProject(int projectId) {
		return handleResponse(clientFactory.getProjects().getProject(projectId));
	}
	
	public List<Project> getAllProjects() {
		return handleResponse(clientFactory.getProjects().getAllProject());
	}
}
