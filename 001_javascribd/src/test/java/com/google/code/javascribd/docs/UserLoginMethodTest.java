/*
 * Builds a user.login call from an API key, a username and a password and passes it to
 * MethodTestUtil.checkScribdMethod, with LoginResponse as the response type and "user.login" as
 * the method name.
 */
package com.google.code.javascribd.docs;

import com.google.code.javascribd.MethodTestUtil;
import com.google.code.javascribd.type.ApiKey;
import com.google.code.javascribd.user.Login;
import com.google.code.javascribd.user.LoginResponse;

import org.junit.Test;

public class UserLoginMethodTest {

	@Test
	public void testUserLoginMethod() {
		String apiKey = "api-key";
		String username = "User";
		String password = "Password+";

		Login methode = new Login(new ApiKey(apiKey), username, password);
		MethodTestUtil.checkScribdMethod(methode, LoginResponse.class, "user.login");
	}
}
