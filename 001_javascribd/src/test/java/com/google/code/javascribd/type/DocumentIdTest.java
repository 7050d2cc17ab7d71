/*
 * Checks DocumentId as an int-backed value object: intValue returns the constructor argument,
 * equal ids give equal objects and hash codes across distinct instances, and toString gives the
 * decimal text.
 */
package com.google.code.javascribd.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * Test for {@linkplain DocumentId}.
 * 
 * @see DocumentId
 */
public class DocumentIdTest {

    @Test
    public void testHashCode() {
	final DocumentId id1 = new DocumentId(123);
	final DocumentId id2 = new DocumentId(123);
	assertFalse("reference must be different", id1 == id2);
	assertEquals("different reference but the same hashCode", id1.hashCode(), id2.hashCode());
    }

    @Test
    public void testDocumentId() {
	// Passes as long as construction with 123 throws nothing.
	new DocumentId(123);
    }

    @Test
    public void testGetDocumentId() {
	DocumentId id = new DocumentId(123);
	assertEquals(123, id.intValue());
    }

    @Test
    public void testEqualsObject() {
	final DocumentId id1 = new DocumentId(123);
	assertEquals("I'm I", id1, id1);
	assertFalse("I'm not null", id1.equals(null));
	// An Integer holding the same number must not be equal, so equality requires a DocumentId on
	// both sides.
	assertFalse("I'm not a Integer", id1.equals(new Integer(123)));
	assertFalse("I'm not a other key", id1.equals(new DocumentId(321)));
	final DocumentId id2 = new DocumentId(123);
	assertFalse("reference must be different", id1 == id2);
	assertEquals("different reference but equals key", id1, id2);
    }

    @Test
    public void testToString() {
	final DocumentId id = new DocumentId(123);
	// For example, 123 must print as "123", with no prefix or padding.
	assertEquals("toString result must be the value", "123", id.toString());
    }

}
