package com.google.code.javascribd.docs;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests the <code>Set</code> JAXB wrapper class
 * 
 */
public class SearchResponseSetTest {
	@Test
	public void testGetList() {
		// given
		SearchResponse.Set type = new SearchResponse.Set();

		// verify default value
		Assert.assertNull(type.getList());
	}

	/**
	 * The numeric attributes are boxed Integers, so a Set built without unmarshalling reports null
	 * rather than 0.
	 */
	@Test
	public void testGetFirstResultPosition() {
		// given
		SearchResponse.Set type = new SearchResponse.Set();

		// verify default value
		Assert.assertNull(type.getFirstResultPosition());
	}

	@Test
	public void testGetTotalResultsAvailable() {
		// given
		SearchResponse.Set type = new SearchResponse.Set();

		// verify default value
		Assert.assertNull(type.getTotalResultsAvailable());
	}

	@Test
	public void testGetTotalResultsReturned() {
		// given
		SearchResponse.Set type = new SearchResponse.Set();

		// verify default value
		Assert.assertNull(type.getTotalResultsReturned());
	}

	/**
	 * Even with nothing unmarshalled, the lazy getter must give an empty list, not null.
	 */
	@Test
	public void testGetResult() {
		// given
		SearchResponse.Set type = new SearchResponse.Set();

		// verify default value for entries
		Assert.assertNotNull(type.getEntries());
		Assert.assertEquals(0, type.getEntries().size());
	}

}
