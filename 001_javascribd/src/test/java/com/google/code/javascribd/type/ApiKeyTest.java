/*
 * Checks ApiKey as a value object: construction with a string succeeds, construction with null
 * throws IllegalArgumentException, two instances built from the same text are distinct references
 * yet equal with equal hash codes, and toString gives back the text.
 */
package com.google.code.javascribd.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Test for {@linkplain ApiKey}.
 * 
 * @see ApiKey
 */
public class ApiKeyTest {

    @Test
    public void testHashCode() {
	final ApiKey key1 = new ApiKey("apikey");
	final ApiKey key2 = new ApiKey("apikey");
	assertFalse("reference must be different", key1 == key2);
	assertEquals("different reference but the same hashCode", key1.hashCode(), key2.hashCode());
    }

    @Test
    public void testApiKey() {
	// Passes as long as the constructor throws nothing; there is no assertion.
	new ApiKey("apikey");
    }

    @Test
    public void testApiKeyException() {
	final Class<IllegalArgumentException> exceptionClass = IllegalArgumentException.class;
	try {
	    new ApiKey(null);
	    // Reached only when the constructor accepts null; the AssertionError from fail escapes the
	    // Exception catch.
	    fail(new StringBuilder().append(exceptionClass.getName()).append(" must be throwing").toString());
	} catch (final Exception e) {
	    assertTrue(new StringBuilder().append("exception must be ").append(exceptionClass.getName()).toString(),
		    exceptionClass.isInstance(e));
	}
    }

    @Test
    public void testEqualsObject() {
	final ApiKey key1 = new ApiKey("apikey");
	assertEquals("I'm I", key1, key1);
	assertFalse("I'm not null", key1.equals(null));
	// A String with the same text must not be equal, so equality depends on the type and not only
	// on the text.
	assertFalse("I'm not a String", key1.equals(new String("apikey")));
	assertFalse("I'm not a other key", key1.equals(new ApiKey("yekipa")));
	final ApiKey key2 = new ApiKey("apikey");
	assertFalse("reference must be different", key1 == key2);
	assertEquals("different reference but equals key", key1, key2);
    }

    @Test
    public void testToString() {
	final ApiKey key = new ApiKey("apikey");
	assertEquals("toString result must be the value", "apikey", key.toString());
    }

}
