/*
 * Checks DocumentIdAdapter. Unwrapping gives the same integer, wrapping gives a DocumentId equal
 * to one built from it, and null yields null in both directions.
 */
package com.google.code.javascribd.connection.jaxbadapter;

import com.google.code.javascribd.type.DocumentId;

import org.junit.Assert;
import org.junit.Test;

public class DocumentIdAdapterTest {

    @Test
    public void testMarshal() throws Exception {
        DocumentIdAdapter adapter = new DocumentIdAdapter();

        // The int is compared as a double with zero tolerance, so this is an exact check that
        // 12345 comes back. If marshal returned null, the intValue call would throw
        // NullPointerException.
        Assert.assertEquals(12345.0, adapter.marshal(new DocumentId(12345)).intValue(), 0.0);
    }

    @Test
    public void testMarshalNull() throws Exception {
        DocumentIdAdapter adapter = new DocumentIdAdapter();

        Assert.assertNull(adapter.marshal(null));
    }

    @Test
    public void testUnmarshal() throws Exception {
        DocumentIdAdapter adapter = new DocumentIdAdapter();

        Assert.assertEquals(new DocumentId(12345), adapter.unmarshal(12345));
    }

    @Test
    public void testUnmarshalNull() throws Exception {
        DocumentIdAdapter adapter = new DocumentIdAdapter();

        Assert.assertNull(adapter.unmarshal(null));
    }
}
