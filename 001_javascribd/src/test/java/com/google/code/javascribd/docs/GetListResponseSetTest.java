package com.google.code.javascribd.docs;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests the <code>Set</code> JAXB wrapper class
 * 
 */
public class GetListResponseSetTest {
	/**
	 * Boxed Boolean, so an unset list attribute reads as null, not false.
	 */
	@Test
	public void testGetList() {
		// given
		GetListResponse.Set type = new GetListResponse.Set();

		// verify default value for list
		Assert.assertNull(type.getList());
	}

	/**
	 * The lazy getter must give an empty list even when nothing was unmarshalled.
	 */
	@Test
	public void testGetResult() {
		// given
		GetListResponse.Set type = new GetListResponse.Set();

		// verify default value for entries
		Assert.assertNotNull(type.getEntries());
		Assert.assertEquals(0, type.getEntries().size());
	}
}
