/*
 * Checks that a canned docs.search reply, written as an XML string, binds into a SearchResponse
 * through JaxbResponseParser. getDocsSearch builds the reply, and unmarshal turns it into bytes,
 * parses it, and compares the status, the result set and both entries with the values written in
 * the reply.
 */
package com.google.code.javascribd.docs;

import com.google.code.javascribd.connection.JaxbResponseParser;
import com.google.code.javascribd.type.DocumentId;
import com.google.code.javascribd.type.ResponseStatus;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Assert;
import org.junit.Test;

public class SearchResponseTest {

	@Test
	public void unmarshal() throws IOException {

		// getBytes uses the platform default charset, but the reply is plain ASCII, so any common
		// default gives the same bytes.
		SearchResponse result = new JaxbResponseParser().parse(new ByteArrayInputStream(getDocsSearch().getBytes()), SearchResponse.class);

		Assert.assertNotNull(result);
		Assert.assertEquals(ResponseStatus.OK, result.getStatus());
		Assert.assertNull(result.getError());
		Assert.assertNotNull(result.getResultSet());
		// The list attribute on result_set is written as "true" and is expected to arrive as
		// Boolean.TRUE.
		Assert.assertEquals(Boolean.TRUE, result.getResultSet().getList());
		Assert.assertNotNull(result.getResultSet().getEntries());
		// The reply holds two result elements, so two entries are expected, in the order they
		// appear.
		Assert.assertEquals(2, result.getResultSet().getEntries().size());

		SearchResponse.Entry result1 = result.getResultSet().getEntries().get(0);

		Assert.assertEquals(new DocumentId(244565), result1.getDocId());
		// The reply escapes the CDATA markers as entities, so the raw element text is the whole
		// wrapped string; this assertion passes only if the wrapper is removed on the way into the
		// title.
		Assert.assertEquals("Ruby on Java", result1.getTitle());
		Assert.assertEquals("Ruby On Java, Barcamp, Washington DC", result1.getDescription());
		Assert.assertEquals("key-t3q5qujoj525yun8gf7", result1.getAccessKey());
		// The first result has no thumbnail or secret_password element, so both fields stay null.
		Assert.assertNull(result1.getThumbnailUrl());
		Assert.assertNull(result1.getSecretPassword());
		// The three-argument form compares the values as doubles with a tolerance of zero, so 10
		// must match exactly.
		Assert.assertEquals(10, result1.getPageCount().intValue(), 0);

		SearchResponse.Entry result2 = result.getResultSet().getEntries().get(1);

		Assert.assertEquals(new DocumentId(244567), result2.getDocId());
		Assert.assertEquals("Ruby on Java Part II", result2.getTitle());
		Assert.assertEquals("Ruby On Java Part II, Barcamp, Washington DC", result2.getDescription());
		Assert.assertEquals("key-2b3udhalycthsm91d1ps", result2.getAccessKey());
		Assert.assertEquals(12, result2.getPageCount().intValue(), 0);
	}

	private static String getDocsSearch() {

		final StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<rsp stat=\"ok\">");
		sb.append("  <result_set totalResultsAvailable=\"922\" totalResultsReturned=\"2\" firstResultPosition=\"1\" list=\"true\">");
		sb.append("    <result>");
		sb.append("      <title>&lt;![CDATA[Ruby on Java]]&gt;</title>");
		sb.append("      <description>&lt;![CDATA[Ruby On Java, Barcamp, Washington DC]]&gt;</description>");
		sb.append("      <access_key>key-t3q5qujoj525yun8gf7</access_key>");
		sb.append("      <doc_id>244565</doc_id>");
		sb.append("      <page_count>10</page_count>");
		sb.append("    </result>");
		sb.append("    <result>");
		sb.append("      <title>&lt;![CDATA[Ruby on Java Part II]]&gt;</title>");
		sb.append("      <description>&lt;![CDATA[Ruby On Java Part II, Barcamp, Washington DC]]&gt;</description>");
		sb.append("      <access_key>key-2b3udhalycthsm91d1ps</access_key>");
		sb.append("      <doc_id>244567</doc_id>");
		sb.append("      <page_count>12</page_count>");
		sb.append("    </result>");
		sb.append("  </result_set>");
		sb.append("</rsp>");

		return sb.toString();

	}

}
