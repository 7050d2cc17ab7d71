/*
 * Checks the Access mapping in both directions for "private" and "public", that toString matches
 * value(), and that fromValue(null) throws IllegalArgumentException.
 */
package com.google.code.javascribd.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Test for {@linkplain Access}.
 * 
 * @see Access
 */
public class AccessTest {

    @Test
    public void testValue() {
	assertEquals("private", Access.PRIVATE.value());
	assertEquals("public", Access.PUBLIC.value());
    }

    @Test
    public void testFromValue() {
	assertEquals(Access.PRIVATE, Access.fromValue("private"));
	assertEquals(Access.PUBLIC, Access.fromValue("public"));
    }

    @Test
    public void testToString() {
	assertEquals(Access.PRIVATE.value(), Access.PRIVATE.toString());
    }

    @Test
    public void testFromValueException() {
	final Class<IllegalArgumentException> exceptionClass = IllegalArgumentException.class;
	try {
	    Access.fromValue(null);
	    // fail throws an AssertionError, which is an Error and not an Exception, so the catch
	    // below does not swallow it and the test fails when no exception occurs.
	    fail(new StringBuilder().append(exceptionClass.getName()).append(" must be throwing").toString());
	} catch (final Exception e) {
	    assertTrue(new StringBuilder().append("exception must be ").append(exceptionClass.getName()).toString(),
		    exceptionClass.isInstance(e));
	}
    }

}
