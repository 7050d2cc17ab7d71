/*
 * Parses a fixed docs.getSettings XML reply with JaxbResponseParser and checks the document fields
 * mapped onto GetSettingsResponse. The reply has no error, access_key, thumbnail_url or
 * link_back_url element, so only the fields present in the sample are asserted.
 */
package com.google.code.javascribd.docs;

import com.google.code.javascribd.connection.JaxbResponseParser;
import com.google.code.javascribd.type.Access;
import com.google.code.javascribd.type.DocumentId;
import com.google.code.javascribd.type.License;
import com.google.code.javascribd.type.ResponseStatus;
import com.google.code.javascribd.type.ShowAds;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests the JAXB classes for a <code>docs.getSettings</code> response.
 * 
 */
public class GetSettingsResponseTest {

	@Test
	public void unmarshal() throws IOException {
		// given
		GetSettingsResponse result = new JaxbResponseParser().parse(new ByteArrayInputStream(getResponse().getBytes()),
				GetSettingsResponse.class);

		// verify the response status
		Assert.assertNotNull(result);
		// The stat attribute "ok" is expected to map to ResponseStatus.OK.
		Assert.assertEquals(ResponseStatus.OK, result.getStatus());

		// verify the error status
		Assert.assertNull(result.getError());

		// verify the document data
		Assert.assertEquals(new DocumentId(123456), result.getDocId());
		// Title and description arrive as escaped CDATA text, and the assertions expect only the
		// inner words.
		Assert.assertEquals("Hemoglobin Study", result.getTitle());
		Assert.assertEquals("How's you're blood?", result.getDescription());
		// The lowercase values public, pd and true are expected to map to the Access, License and
		// ShowAds constants.
		Assert.assertEquals(Access.PUBLIC, result.getAccess());
		Assert.assertEquals(License.PD, result.getLicense());
		Assert.assertEquals(ShowAds.TRUE, result.getShowAds());
		Assert.assertEquals("blood,hemoglobin", result.getTags());
		// The element text 17 is compared by value against an Integer, not as a string.
		Assert.assertEquals(Integer.valueOf(17), result.getPageCount());
		Assert.assertEquals("Joe Sample", result.getAuthor());
		Assert.assertEquals("Joe's Publishing Shack", result.getPublisher());
		// when_published is held as a plain String, so the date is compared as text and not
		// parsed.
		Assert.assertEquals("2008-05-31", result.getWhenPublished());
		Assert.assertEquals("1st ed.", result.getEdition());
	}

	private static String getResponse() {
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<rsp stat=\"ok\">");
		sb.append("  <doc_id>123456</doc_id>");
		sb.append("  <title>&lt;![CDATA[Hemoglobin Study]]&gt;</title>");
		sb.append("  <description>&lt;![CDATA[How's you're blood?]]&gt;</description>");
		sb.append("  <access>public</access>");
		sb.append("  <license>pd</license>");
		sb.append("  <show_ads>true</show_ads>");
		sb.append("  <tags>blood,hemoglobin</tags>");
		sb.append("  <page_count>17</page_count>");
		sb.append("  <author>Joe Sample</author>");
		sb.append("  <publisher>Joe's Publishing Shack</publisher>");
		sb.append("  <when_published>2008-05-31</when_published>");
		sb.append("  <edition>1st ed.</edition>");
		sb.append("</rsp>");
		return sb.toString();
	}
}
