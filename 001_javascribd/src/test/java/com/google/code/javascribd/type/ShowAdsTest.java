/*
 * Checks ShowAds: TRUE and FALSE map to "true" and "false", fromValue also accepts "default" for
 * DEFAULT, toString equals value() for TRUE, and fromValue(null) throws IllegalArgumentException.
 */
package com.google.code.javascribd.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Test for {@linkplain ShowAds}.
 * 
 * @see ShowAds
 */
public class ShowAdsTest {

    @Test
    public void testValue() {
	assertEquals("true", ShowAds.TRUE.value());
	assertEquals("false", ShowAds.FALSE.value());
    }

    @Test
    public void testFromValue() {
	assertEquals(ShowAds.TRUE, ShowAds.fromValue("true"));
	assertEquals(ShowAds.FALSE, ShowAds.fromValue("false"));
	// DEFAULT appears only through fromValue; testValue does not assert its value().
	assertEquals(ShowAds.DEFAULT, ShowAds.fromValue("default"));
    }

    @Test
    public void testToString() {
	assertEquals(ShowAds.TRUE.value(), ShowAds.TRUE.toString());
    }

    @Test
    public void testFromValueException() {
	final Class<IllegalArgumentException> exceptionClass = IllegalArgumentException.class;
	try {
	    // null matches no constant, so the exception path is expected; if nothing is thrown,
	    // fail's Error escapes the Exception catch.
	    ShowAds.fromValue(null);
	    fail(new StringBuilder().append(exceptionClass.getName()).append(" must be throwing").toString());
	} catch (final Exception e) {
	    assertTrue(new StringBuilder().append("exception must be ").append(exceptionClass.getName()).toString(),
		    exceptionClass.isInstance(e));
	}
    }

}
