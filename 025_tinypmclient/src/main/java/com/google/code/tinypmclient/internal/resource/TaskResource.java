/*
 * Client view of the tasks path: fetches one task as XML from tasks/{id}.
 */
package com.google.code.tinypmclient.internal.resource;

import com.google.code.tinypmclient.Task;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

import org.jboss.resteasy.client.ClientResponse;

@Path("tasks")
@Produces("application/xml")
public interface TaskResource {
	@GET
	@Path("{id}")
	ClientResponse<Task> getTask(@PathParam("id") int id);
}
