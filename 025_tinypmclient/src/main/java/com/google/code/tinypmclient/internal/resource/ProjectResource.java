/*
 * Client view of the projects path: list all projects, or fetch one project by id, with XML
 * answers.
 */
package com.google.code.tinypmclient.internal.resource;

import com.google.code.tinypmclient.Project;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

import org.jboss.resteasy.client.ClientResponse;

@Path("projects")
@Produces("application/xml")
public interface ProjectResource {
	@GET
	ClientResponse<List<Project>> getAllProject();

	/**
	 * The id is put into the path, so the request goes to projects/{id}.
	 */
	@GET
	@Path("{id}")
	ClientResponse<Project> getProject(@PathParam("id") int id);
}
