/*
 * Checks that LongFormatDateAdapter reads a date text with hour 15 and milliseconds, and writes
 * back exactly the same text.
 */
package com.google.code.tinypmclient.internal.binding;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

public class LongFormatDateAdapterTest {
	@Test
	public void afternoonHourSurvivesRoundTrip() throws Exception {
		LongFormatDateAdapter adapter = new LongFormatDateAdapter();
		Date date = adapter.unmarshal("2011-03-02 15:30:45.123");
		assertEquals("2011-03-02 15:30:45.123", adapter.marshal(date));
	}
}
