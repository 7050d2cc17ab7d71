/*
 * Exercises ConversionStatusAdapter in both directions, including null staying null. The expected
 * values show that DONE is written as "DONE" and that "ERROR" is read back as ERROR.
 */
package com.google.code.javascribd.connection.jaxbadapter;

import com.google.code.javascribd.type.ConversionStatus;

import org.junit.Assert;
import org.junit.Test;

public class ConversionStatusAdapterTest {

    @Test
    public void testMarshal() throws Exception {
        ConversionStatusAdapter adapter = new ConversionStatusAdapter();

        Assert.assertEquals("DONE", adapter.marshal(ConversionStatus.DONE));
    }

    @Test
    public void testMarshalNull() throws Exception {
        ConversionStatusAdapter adapter = new ConversionStatusAdapter();

        Assert.assertNull(adapter.marshal(null));
    }

    @Test
    public void testUnmarshal() throws Exception {
        ConversionStatusAdapter adapter = new ConversionStatusAdapter();

        // Plain text with no CDATA wrapper still resolves, because the adapter's unwrap step
        // leaves such text unchanged.
        Assert.assertEquals(ConversionStatus.ERROR, adapter.unmarshal("ERROR"));
    }

    @Test
    public void testUnmarshalNull() throws Exception {
        ConversionStatusAdapter adapter = new ConversionStatusAdapter();

        Assert.assertNull(adapter.unmarshal(null));
    }
}
