package com.google.code.javascribd.type;

import org.junit.Test;

/**
 * Test for {@linkplain Date}.
 * 
 * @see Date
 */
public class DateTest {

    /**
     * Only checks that the constructor accepts these arguments without throwing.
     */
    @Test
    public void testDate() {
	new Date(2009, 10, 1);
    }

}
