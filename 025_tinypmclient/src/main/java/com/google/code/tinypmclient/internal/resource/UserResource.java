/*
 * Client view of the users path: list all users from users, or fetch one from users/{id}, as XML.
 */
package com.google.code.tinypmclient.internal.resource;

import com.google.code.tinypmclient.User;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

import org.jboss.resteasy.client.ClientResponse;

@Path("users")
@Produces("application/xml")
public interface UserResource {
	@GET
	ClientResponse<List<User>> getAllUsers();

	@GET
	@Path("{id}")
	ClientResponse<User> getUser(@PathParam("id") int id);
}
