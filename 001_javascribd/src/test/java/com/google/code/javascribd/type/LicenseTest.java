/*
 * Checks all eight License constants: each value() is its lower-case code, fromValue maps each
 * code back to the same constant, toString of BY equals its value, and fromValue(null) throws
 * IllegalArgumentException.
 */
package com.google.code.javascribd.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Test for {@linkplain License}.
 * 
 * @see License
 */
public class LicenseTest {

    @Test
    public void testValue() {
	assertEquals("by", License.BY.value());
	assertEquals("by-nc", License.BY_NC.value());
	assertEquals("by-nc-nd", License.BY_NC_ND.value());
	assertEquals("by-nc-sa", License.BY_NC_SA.value());
	assertEquals("by-nd", License.BY_ND.value());
	assertEquals("by-sa", License.BY_SA.value());
	assertEquals("pd", License.PD.value());
	assertEquals("c", License.C.value());
    }

    @Test
    public void testFromValue() {
	// Codes are compared exactly, so "BY" or "cc-by" would not match any constant.
	assertEquals(License.BY, License.fromValue("by"));
	assertEquals(License.BY_NC, License.fromValue("by-nc"));
	assertEquals(License.BY_NC_ND, License.fromValue("by-nc-nd"));
	assertEquals(License.BY_NC_SA, License.fromValue("by-nc-sa"));
	assertEquals(License.BY_ND, License.fromValue("by-nd"));
	assertEquals(License.BY_SA, License.fromValue("by-sa"));
	assertEquals(License.PD, License.fromValue("pd"));
	assertEquals(License.C, License.fromValue("c"));
    }

    @Test
    public void testToString() {
	assertEquals(License.BY.value(), License.BY.toString());
    }

    @Test
    public void testFromValueException() {
	final Class<IllegalArgumentException> exceptionClass = IllegalArgumentException.class;
	try {
	    // Null reaches the throw because each constant's value is compared with equals against
	    // null, which is false for every one.
	    License.fromValue(null);
	    // If fromValue returns normally, fail raises an AssertionError that the Exception catch
	    // does not trap.
	    fail(new StringBuilder().append(exceptionClass.getName()).append(" must be throwing").toString());
	} catch (final Exception e) {
	    assertTrue(new StringBuilder().append("exception must be ").append(exceptionClass.getName()).toString(),
		    exceptionClass.isInstance(e));
	}
    }

}
