/*
 * Exercises SecretKey's null check, its equality and hash code rules, and its toString, using
 * "secretKey" as the wrapped text.
 */
package com.google.code.javascribd.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Test for {@linkplain SecretKey}.
 * 
 * @see SecretKey
 */
public class SecretKeyTest {

    @Test
    public void testHashCode() {
	final SecretKey key1 = new SecretKey("secretKey");
	final SecretKey key2 = new SecretKey("secretKey");
	assertFalse("reference must be different", key1 == key2);
	// Equal hash codes follow because SecretKey delegates hashCode to the wrapped String, and
	// equal strings have equal hash codes.
	assertEquals("different reference but the same hashCode", key1.hashCode(), key2.hashCode());
    }

    @Test
    public void testSecretKey() {
	new SecretKey("secretKey");
    }

    @Test
    public void testSecretKeyException() {
	final Class<IllegalArgumentException> exceptionClass = IllegalArgumentException.class;
	try {
	    // The constructor's null check throws IllegalArgumentException; any other exception type
	    // would fail the assertTrue below.
	    new SecretKey(null);
	    fail(new StringBuilder().append(exceptionClass.getName()).append(" must be throwing").toString());
	} catch (final Exception e) {
	    assertTrue(new StringBuilder().append("exception must be ").append(exceptionClass.getName()).toString(),
		    exceptionClass.isInstance(e));
	}
    }

    @Test
    public void testEqualsObject() {
	final SecretKey key1 = new SecretKey("secretKey");
	assertEquals("I'm I", key1, key1);
	assertFalse("I'm not null", key1.equals(null));
	// SecretKey.equals compares exact classes, so a String with the same text returns false here.
	assertFalse("I'm not a String", key1.equals(new String("secretKey")));
	assertFalse("I'm not a other key", key1.equals(new SecretKey("yeKterces")));
	final SecretKey key2 = new SecretKey("secretKey");
	assertFalse("reference must be different", key1 == key2);
	assertEquals("different reference but equals key", key1, key2);
    }

    @Test
    public void testToString() {
	final SecretKey key = new SecretKey("secretKey");
	// toString returns the wrapped text unchanged, so the expected value is the constructor
	// argument itself.
	assertEquals("toString result must be the value", "secretKey", key.toString());
    }

}
