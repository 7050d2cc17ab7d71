/*
 * Checks that PaidContent maps TRUE and FALSE to the strings "1" and "0" and back, that toString
 * matches value(), and that fromValue(null) throws IllegalArgumentException.
 */
package com.google.code.javascribd.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Test for {@linkplain PaidContent}.
 * 
 * @see PaidContent
 */
public class PaidContentTest {

    @Test
    public void testValue() {
	assertEquals("1", PaidContent.TRUE.value());
	assertEquals("0", PaidContent.FALSE.value());
    }

    @Test
    public void testFromValue() {
	// The argument is the string "1", not a number or boolean, because fromValue accepts only the
	// exact text.
	assertEquals(PaidContent.TRUE, PaidContent.fromValue("1"));
	assertEquals(PaidContent.FALSE, PaidContent.fromValue("0"));
    }

    @Test
    public void testToString() {
	assertEquals(PaidContent.TRUE.value(), PaidContent.TRUE.toString());
    }

    @Test
    public void testFromValueException() {
	final Class<IllegalArgumentException> exceptionClass = IllegalArgumentException.class;
	try {
	    PaidContent.fromValue(null);
	    // The catch cannot reach fail's failure, since fail throws an Error.
	    fail(new StringBuilder().append(exceptionClass.getName()).append(" must be throwing").toString());
	} catch (final Exception e) {
	    assertTrue(new StringBuilder().append("exception must be ").append(exceptionClass.getName()).toString(),
		    exceptionClass.isInstance(e));
	}
    }

}
