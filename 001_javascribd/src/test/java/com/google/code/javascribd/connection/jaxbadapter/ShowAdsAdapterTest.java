/*
 * Covers ShowAdsAdapter in both directions, plus null handling. The wire form is lower-case and
 * not the enum name: DEFAULT marshals to "default" and "true" unmarshals to TRUE.
 */
package com.google.code.javascribd.connection.jaxbadapter;

import com.google.code.javascribd.type.ShowAds;

import org.junit.Assert;
import org.junit.Test;

public class ShowAdsAdapterTest {

    @Test
    public void testMarshal() throws Exception {
        ShowAdsAdapter adapter = new ShowAdsAdapter();

        Assert.assertEquals("default", adapter.marshal(ShowAds.DEFAULT));
    }

    @Test
    public void testMarshalNull() throws Exception {
        ShowAdsAdapter adapter = new ShowAdsAdapter();

        Assert.assertNull(adapter.marshal(null));
    }

    @Test
    public void testUnmarshal() throws Exception {
        ShowAdsAdapter adapter = new ShowAdsAdapter();

        Assert.assertEquals(ShowAds.TRUE, adapter.unmarshal("true"));
    }

    @Test
    public void testUnmarshalNull() throws Exception {
        ShowAdsAdapter adapter = new ShowAdsAdapter();

        Assert.assertNull(adapter.unmarshal(null));
    }
}
