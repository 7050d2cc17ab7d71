/*
 * Builds a GetList from only its two required keys and checks its method name, its response type
 * and the query string it renders.
 */
package com.google.code.javascribd.docs;

import com.google.code.javascribd.MethodTestUtil;
import com.google.code.javascribd.type.ApiKey;
import com.google.code.javascribd.type.SessionKey;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests the <code>docs.getList</code> class
 */
public class GetListTest {
	@Test
	public void testDocsGetListMethod() {
		// given
		String apiKey = "api-key";
		String sessionKey = "session-key";
		GetList methode = new GetList(new ApiKey(apiKey), new SessionKey(sessionKey));

		// when & then
		MethodTestUtil.checkScribdMethod(methode, GetListResponse.class, "docs.getList");

		// The expected string lists api_key, method and session_key, each led by an ampersand,
		// while my_user_id, limit and the other unset fields do not appear.
		Assert.assertEquals("&api_key=api-key&method=docs.getList&session_key=session-key", methode.getGETParametersForURL());
	}
}
