package com.google.code.javascribd.user;

import com.google.code.javascribd.connection.AbstractScribdMethod;
import com.google.code.javascribd.connection.annotation.GETParameter;
import com.google.code.javascribd.connection.annotation.Method;
import com.google.code.javascribd.type.ApiKey;

/**
 * Logs a user in; the response holds the session key for the calls made on the user's behalf.
 */
@Method(name = "user.login")
public class Login extends AbstractScribdMethod<LoginResponse> {

	@GETParameter(name = "api_key")
	private ApiKey apiKey;

	@GETParameter(name = "username")
	private String username;

	@GETParameter(name = "password")
	private String password;

	/**
	 * Constructs a <code>user.login</code> method.
	 * @param apiKey (<code>{@link ApiKey}</code>)
	 * @param username
	 * @param password
	 */
	public Login(ApiKey apiKey, String username, String password) {
		super();
		this.apiKey = apiKey;
		this.username = username;
		this.password = password;
	}

}
