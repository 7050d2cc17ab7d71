/*
 * Checks ConversionStatus both ways for each of its four constants, that toString returns the same
 * string as value() for DONE, and that fromValue(null) throws IllegalArgumentException.
 */
package com.google.code.javascribd.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Test for {@linkplain ConversionStatus}.
 * 
 * @see ConversionStatus
 */
public class ConversionStatusTest {

    @Test
    public void testValue() {
	assertEquals("DONE", ConversionStatus.DONE.value());
	assertEquals("DISPLAYABLE", ConversionStatus.DISPLAYABLE.value());
	assertEquals("ERROR", ConversionStatus.ERROR.value());
	assertEquals("PROCESSING", ConversionStatus.PROCESSING.value());
    }

    @Test
    public void testFromValue() {
	// The strings are upper case and must match exactly, since fromValue compares with equals;
	// "done" would throw.
	assertEquals(ConversionStatus.DONE, ConversionStatus.fromValue("DONE"));
	assertEquals(ConversionStatus.DISPLAYABLE, ConversionStatus.fromValue("DISPLAYABLE"));
	assertEquals(ConversionStatus.ERROR, ConversionStatus.fromValue("ERROR"));
	assertEquals(ConversionStatus.PROCESSING, ConversionStatus.fromValue("PROCESSING"));

    }

    @Test
    public void testToString() {
	assertEquals(ConversionStatus.DONE.value(), ConversionStatus.DONE.toString());
    }

    @Test
    public void testFromValueException() {
	final Class<IllegalArgumentException> exceptionClass = IllegalArgumentException.class;
	try {
	    // null matches no constant because equals is called on each constant's value with null as
	    // the argument, so the loop ends and the method throws IllegalArgumentException.
	    ConversionStatus.fromValue(null);
	    fail(new StringBuilder().append(exceptionClass.getName()).append(" must be throwing").toString());
	} catch (final Exception e) {
	    assertTrue(new StringBuilder().append("exception must be ").append(exceptionClass.getName()).toString(),
		    exceptionClass.isInstance(e));
	}
    }

}
