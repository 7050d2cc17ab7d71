/*
 * Checks the SearchScope constants ALL, USER and ACCOUNT against "all", "user" and "account" in
 * both directions, that toString equals value() for ALL, and that fromValue(null) throws
 * IllegalArgumentException.
 */
package com.google.code.javascribd.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Test for {@linkplain SearchScope}.
 * 
 * @see SearchScope
 */
public class SearchScopeTest {

    @Test
    public void testValue() {
	assertEquals("all", SearchScope.ALL.value());
	assertEquals("user", SearchScope.USER.value());
	assertEquals("account", SearchScope.ACCOUNT.value());
    }

    @Test
    public void testFromValue() {
	// Each string must map back to the constant whose value() was checked above, so together the
	// two tests fix a one-to-one mapping for these three.
	assertEquals(SearchScope.ALL, SearchScope.fromValue("all"));
	assertEquals(SearchScope.USER, SearchScope.fromValue("user"));
	assertEquals(SearchScope.ACCOUNT, SearchScope.fromValue("account"));
    }

    @Test
    public void testToString() {
	assertEquals(SearchScope.ALL.value(), SearchScope.ALL.toString());
    }

    @Test
    public void testFromValueException() {
	final Class<IllegalArgumentException> exceptionClass = IllegalArgumentException.class;
	try {
	    SearchScope.fromValue(null);
	    // Reached only if no exception was thrown; the AssertionError passes through the Exception
	    // catch.
	    fail(new StringBuilder().append(exceptionClass.getName()).append(" must be throwing").toString());
	} catch (final Exception e) {
	    assertTrue(new StringBuilder().append("exception must be ").append(exceptionClass.getName()).toString(),
		    exceptionClass.isInstance(e));
	}
    }

}
