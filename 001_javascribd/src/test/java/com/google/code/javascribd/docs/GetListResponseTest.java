/*
 * Feeds a fixed docs.getList XML reply through JaxbResponseParser and checks that GetListResponse,
 * its nested Set and its two Entry objects receive each mapped value. getDocsGetList builds the
 * XML text, and unmarshal turns it into bytes with the platform default charset, parses it and
 * asserts on the resulting tree in document order.
 */
package com.google.code.javascribd.docs;

import com.google.code.javascribd.connection.JaxbResponseParser;
import com.google.code.javascribd.type.ConversionStatus;
import com.google.code.javascribd.type.DocumentId;
import com.google.code.javascribd.type.ResponseStatus;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests the JAXB classes for a <code>docs.getList</code> response.
 * 
 */
public class GetListResponseTest {

	@Test
	public void unmarshal() throws IOException {
		// given
		GetListResponse result = new JaxbResponseParser().parse(new ByteArrayInputStream(getDocsGetList().getBytes()),
				                                                GetListResponse.class);

		// verify the response status
		Assert.assertNotNull(result);
		Assert.assertEquals(ResponseStatus.OK, result.getStatus());

		// verify the error status
		Assert.assertNull(result.getError());

		// verify the result set
		Assert.assertNotNull(result.getResultSet());
		// The sample's resultset carries list="true", so Boolean.TRUE here shows that the
		// attribute reached Set.
		Assert.assertEquals(Boolean.TRUE, result.getResultSet().getList());
		Assert.assertNotNull(result.getResultSet().getEntries());
		// The sample holds two result elements, and indexes 0 and 1 below follow their order in
		// the XML.
		Assert.assertEquals(2, result.getResultSet().getEntries().size());

		// verify result 1
		GetListResponse.Entry result1 = result.getResultSet().getEntries().get(0);
		Assert.assertEquals(new DocumentId(244565), result1.getDocId());
		// The sample title holds escaped CDATA markers as plain text, so this assertion expects
		// the parser to hand back only the inner words.
		Assert.assertEquals("Ruby on Java", result1.getTitle());
		Assert.assertEquals("Ruby On Java, Barcamp, Washington DC", result1.getDescription());
		Assert.assertEquals("key-t3q5qujoj525yun8gf7", result1.getAccessKey());
		Assert.assertEquals(ConversionStatus.DONE, result1.getConversionStatus());
		// The first result has no thumbnail_url or secret_password element, so both fields keep
		// their null default.
		Assert.assertNull(result1.getThumbnailUrl());
		Assert.assertNull(result1.getSecretPassword());
		// The Integer is widened to double and compared with zero tolerance, so the page count
		// must be exactly 10.
		Assert.assertEquals(10.0, result1.getPageCount().intValue(), 0.0);

		// verify result 2
		GetListResponse.Entry result2 = result.getResultSet().getEntries().get(1);
		Assert.assertEquals(new DocumentId(244567), result2.getDocId());
		Assert.assertEquals("Ruby on Java Part II", result2.getTitle());
		// In the sample this CDATA block sits on its own line with spaces around it, and the
		// expected value carries none of that whitespace.
		Assert.assertEquals("Ruby On Java Part II, Barcamp, Washington DC", result2.getDescription());
		Assert.assertEquals("key-2b3udhalycthsm91d1ps", result2.getAccessKey());
		Assert.assertEquals(ConversionStatus.DONE, result2.getConversionStatus());
		Assert.assertEquals(new URL("http://www.scribd.com/tumbnaul.gif"), result2.getThumbnailUrl());
		Assert.assertEquals("password", result2.getSecretPassword());
		Assert.assertEquals(12.0, result2.getPageCount().intValue(), 0.0);
	}

	// sample docs.getList response
	private static String getDocsGetList() {
		// Elements are appended without newlines, so only the leading spaces separate them in the
		// resulting string.
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<rsp stat=\"ok\">");
		sb.append("  <resultset list=\"true\">");
		sb.append("    <result>");
		sb.append("      <doc_id>244565</doc_id>");
		sb.append("      <title>&lt;![CDATA[Ruby on Java]]&gt;</title>");
		sb.append("      <description><![CDATA[Ruby On Java, Barcamp, Washington DC]]></description>");
		sb.append("      <access_key>key-t3q5qujoj525yun8gf7</access_key>");
		sb.append("      <conversion_status>DONE</conversion_status>");
		sb.append("      <page_count>10</page_count>");
		sb.append("    </result>");
		sb.append("    <result>");
		sb.append("      <doc_id>244567</doc_id>");
		sb.append("      <title>&lt;![CDATA[Ruby on Java Part II]]&gt;</title>");
		sb.append("      <description>");
		sb.append("        <![CDATA[Ruby On Java Part II, Barcamp, Washington DC]]>");
		sb.append("      </description>");
		sb.append("      <access_key>key-2b3udhalycthsm91d1ps</access_key>");
		sb.append("      <conversion_status>DONE</conversion_status>");
		sb.append("      <thumbnail_url>http://www.scribd.com/tumbnaul.gif</thumbnail_url>");
		sb.append("      <secret_password>password</secret_password>");
		sb.append("      <page_count>12</page_count>");
		sb.append("    </result>");
		sb.append("  </resultset>");
		sb.append("</rsp>");
		return sb.toString();
	}

}
