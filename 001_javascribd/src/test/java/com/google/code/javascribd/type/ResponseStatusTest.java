/*
 * Checks the ResponseStatus mapping between OK, FAIL and the lower-case strings "ok" and "fail" in
 * both directions, that toString equals value() for FAIL, and that fromValue(null) throws
 * IllegalArgumentException.
 */
package com.google.code.javascribd.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Test for {@linkplain ResponseStatus}.
 * 
 * @see ResponseStatus
 */
public class ResponseStatusTest {

    @Test
    public void testValue() {
	assertEquals("ok", ResponseStatus.OK.value());
	assertEquals("fail", ResponseStatus.FAIL.value());
    }

    @Test
    public void testFromValue() {
	// Only the exact lower-case strings are exercised; other spellings are not covered here.
	assertEquals(ResponseStatus.OK, ResponseStatus.fromValue("ok"));
	assertEquals(ResponseStatus.FAIL, ResponseStatus.fromValue("fail"));
    }

    @Test
    public void testToString() {
	assertEquals(ResponseStatus.FAIL.value(), ResponseStatus.FAIL.toString());
    }

    @Test
    public void testFromValueException() {
	final Class<IllegalArgumentException> exceptionClass = IllegalArgumentException.class;
	try {
	    ResponseStatus.fromValue(null);
	    fail(new StringBuilder().append(exceptionClass.getName()).append(" must be throwing").toString());
	} catch (final Exception e) {
	    // isInstance also accepts subclasses of IllegalArgumentException, so the check passes for
	    // any such subtype.
	    assertTrue(new StringBuilder().append("exception must be ").append(exceptionClass.getName()).toString(),
		    exceptionClass.isInstance(e));
	}
    }

}
