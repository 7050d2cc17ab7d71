package com.google.code.tinypmclient;

import javax.ws.rs.core.Response;

/**
 * Thrown when the server answers with a status other than OK, CREATED or NOT_FOUND.
 */
public class TinyPMException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	private final Response.Status status;

	public TinyPMException(Response.Status status) {
		super("tinyPM server answered " + status);
		this.status = status;
	}

	public Response.Status getStatus() {
		return status;
	}
}
