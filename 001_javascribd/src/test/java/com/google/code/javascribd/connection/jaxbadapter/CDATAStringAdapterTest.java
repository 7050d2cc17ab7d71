/*
 * Pins down CDATAStringAdapter. Marshal wraps text in a CDATA section, unmarshal strips that
 * wrapper, and text without a wrapper comes back unchanged.
 */
package com.google.code.javascribd.connection.jaxbadapter;

import org.junit.Assert;
import org.junit.Test;

public class CDATAStringAdapterTest {

    @Test
    public void testMarshalString() throws Exception {
        CDATAStringAdapter adapter = new CDATAStringAdapter();

        Assert.assertEquals("<![CDATA[Ruby On Java, Barcamp, Washington DC]]>", adapter
                .marshal("Ruby On Java, Barcamp, Washington DC"));
    }

    @Test
    public void testUnmarshalString() throws Exception {
        CDATAStringAdapter adapter = new CDATAStringAdapter();

        Assert.assertEquals("Ruby On Java, Barcamp, Washington DC", adapter
                .unmarshal("<![CDATA[Ruby On Java, Barcamp, Washington DC]]>"));
    }

    /**
     * This fallback is what lets ConversionStatusAdapter pass plain enum names through the same
     * unwrap step before lookup.
     */
    @Test
    public void testUnmarshalStringNoCDATA() throws Exception {
        CDATAStringAdapter adapter = new CDATAStringAdapter();

        Assert.assertEquals("No CDATA String.", adapter.unmarshal("No CDATA String."));
    }
}
