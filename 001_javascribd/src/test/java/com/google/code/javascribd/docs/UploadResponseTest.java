/*
 * Checks that a successful docs.upload reply binds into an UploadResponse. The stat attribute
 * becomes ResponseStatus.OK, and the doc_id, access_key and secret_password elements fill the
 * matching fields.
 */
package com.google.code.javascribd.docs;

import com.google.code.javascribd.connection.JaxbResponseParser;
import com.google.code.javascribd.type.DocumentId;
import com.google.code.javascribd.type.ResponseStatus;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Assert;
import org.junit.Test;

public class UploadResponseTest {

	@Test
	public void unmarshal() throws IOException {

		UploadResponse result = new JaxbResponseParser().parse(new ByteArrayInputStream(getDocsUpload().getBytes()), UploadResponse.class);

		Assert.assertNotNull(result);
		Assert.assertEquals(ResponseStatus.OK, result.getStatus());
		// The reply has no error element, so the error field stays null.
		Assert.assertNull(result.getError());
		// DocumentId is compared by equals against a new instance built from the same number,
		// 123456.
		Assert.assertEquals(new DocumentId(123456), result.getDocId());
		Assert.assertEquals("key-rvfa2c82sq5bf9q8t6v", result.getAccessKey());
		Assert.assertEquals("2jczqtunxl31hdzfmt6q", result.getSecretPassword());
	}

	private static String getDocsUpload() {

		final StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<rsp stat=\"ok\">");
		sb.append("  <doc_id>123456</doc_id>");
		sb.append("  <access_key>key-rvfa2c82sq5bf9q8t6v</access_key>");
		sb.append("  <secret_password>2jczqtunxl31hdzfmt6q</secret_password>");
		sb.append("</rsp>");

		return sb.toString();

	}

}
