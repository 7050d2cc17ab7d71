/*
 * Checks SessionKey as a string-backed value object: null is rejected with
 * IllegalArgumentException, getSessionKey and toString return the constructor text, and distinct
 * instances with the same text are equal with equal hash codes.
 */
package com.google.code.javascribd.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Test for {@linkplain SessionKey}.
 * 
 * @see SessionKey
 */
public class SessionKeyTest {

    @Test
    public void testHashCode() {
	final SessionKey key1 = new SessionKey("sessionkey");
	final SessionKey key2 = new SessionKey("sessionkey");
	assertFalse("reference must be different", key1 == key2);
	// Only equal hash codes for equal text are checked; different texts may still share a hash
	// code.
	assertEquals("different reference but the same hashCode", key1.hashCode(), key2.hashCode());
    }

    @Test
    public void testSessionKey() {
	// Passes as long as construction throws nothing; no assertion follows.
	new SessionKey("sessionkey");
    }

    @Test
    public void testSessionKeyException() {
	final Class<IllegalArgumentException> exceptionClass = IllegalArgumentException.class;
	try {
	    new SessionKey(null);
	    // If the constructor accepts null, fail's AssertionError is an Error, escapes the
	    // Exception catch and fails the test.
	    fail(new StringBuilder().append(exceptionClass.getName()).append(" must be throwing").toString());
	} catch (final Exception e) {
	    assertTrue(new StringBuilder().append("exception must be ").append(exceptionClass.getName()).toString(),
		    exceptionClass.isInstance(e));
	}
    }

    @Test
    public void testGetSessionKey() {
	final SessionKey key = new SessionKey("sessionkey");
	// A null result fails here, before the string comparison.
	assertNotNull(key.getSessionKey());
	assertEquals("sessionkey", key.getSessionKey());
    }

    @Test
    public void testEqualsObject() {
	final SessionKey key1 = new SessionKey("sessionkey");
	assertEquals("I'm I", key1, key1);
	assertFalse("I'm not null", key1.equals(null));
	// A String with the same text must not be equal, so equality is tied to the SessionKey type.
	assertFalse("I'm not a String", key1.equals(new String("sessionkey")));
	assertFalse("I'm not a other key", key1.equals(new SessionKey("yeknoisses")));
	final SessionKey key2 = new SessionKey("sessionkey");
	assertFalse("reference must be different", key1 == key2);
	assertEquals("different reference but equals key", key1, key2);
    }

    @Test
    public void testToString() {
	final SessionKey key = new SessionKey("sessionkey");
	assertEquals("toString result must be the value", "sessionkey", key.toString());
    }

}
