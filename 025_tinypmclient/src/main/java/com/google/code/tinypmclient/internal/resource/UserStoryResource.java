/*
 * Client view of the userstories path: fetches one story as XML from userstories/{id}.
 */
package com.google.code.tinypmclient.internal.resource;

import com.google.code.tinypmclient.UserStory;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

import org.jboss.resteasy.client.ClientResponse;

@Path("userstories")
@Produces("application/xml")
public interface UserStoryResource {
	@GET
	@Path("{id}")
	ClientResponse<UserStory> getUserStory(@PathParam("id") int id);
}
