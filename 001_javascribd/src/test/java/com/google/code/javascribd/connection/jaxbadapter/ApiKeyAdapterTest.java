/*
 * Checks that ApiKeyAdapter round-trips a key. Marshal must return the wrapped string unchanged,
 * and unmarshal must build an ApiKey that equals one made from the same text.
 */
package com.google.code.javascribd.connection.jaxbadapter;

import com.google.code.javascribd.type.ApiKey;

import org.junit.Assert;
import org.junit.Test;

public class ApiKeyAdapterTest {

    @Test
    public void testMarshalString() throws Exception {
        ApiKeyAdapter adapter = new ApiKeyAdapter();

        Assert.assertEquals("the-api-key", adapter.marshal(new ApiKey("the-api-key")));
    }

    @Test
    public void testUnmarshalString() throws Exception {
        ApiKeyAdapter adapter = new ApiKeyAdapter();

        Assert.assertEquals(new ApiKey("the-api-key"), adapter.unmarshal("the-api-key"));
    }
}
