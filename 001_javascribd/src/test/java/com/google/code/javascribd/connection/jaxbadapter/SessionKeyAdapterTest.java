/*
 * Verifies that SessionKeyAdapter maps a key to its raw string and back. The unmarshal check
 * passes only if SessionKey equality compares the wrapped text.
 */
package com.google.code.javascribd.connection.jaxbadapter;

import com.google.code.javascribd.type.SessionKey;

import org.junit.Assert;
import org.junit.Test;

public class SessionKeyAdapterTest {

    @Test
    public void testMarshalString() throws Exception {
        SessionKeyAdapter adapter = new SessionKeyAdapter();

        Assert.assertEquals("the-session-key", adapter.marshal(new SessionKey("the-session-key")));
    }

    @Test
    public void testUnmarshalString() throws Exception {
        SessionKeyAdapter adapter = new SessionKeyAdapter();

        Assert.assertEquals(new SessionKey("the-session-key"), adapter.unmarshal("the-session-key"));
    }
}
