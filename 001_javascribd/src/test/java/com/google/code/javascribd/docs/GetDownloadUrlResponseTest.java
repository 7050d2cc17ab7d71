/*
 * Feeds a hand-written success reply through JaxbResponseParser and checks the bound
 * GetDownloadUrlResponse. The lower-case stat="ok" maps to ResponseStatus.OK, the missing error
 * element leaves error null, and the download_link text becomes an equal URL.
 */
package com.google.code.javascribd.docs;

import com.google.code.javascribd.connection.JaxbResponseParser;
import com.google.code.javascribd.type.ResponseStatus;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;

import org.junit.Assert;
import org.junit.Test;

public class GetDownloadUrlResponseTest {

    @Test
    public void unmarshal()
            throws IOException {
        GetDownloadUrlResponse result = new JaxbResponseParser().parse(new ByteArrayInputStream(getResponse().getBytes()), GetDownloadUrlResponse.class);

        Assert.assertNotNull(result);
        Assert.assertEquals(ResponseStatus.OK, result.getStatus());
        Assert.assertNull(result.getError());
        Assert.assertEquals(new URL("http://documents.scribd.com/docs/28spn4epew03nig5z6za.txt"), result.getDownloadLink());
    }

    private static String getResponse()
    {
        StringBuffer sb = new StringBuffer();
        // getBytes uses the platform default charset; the reply is pure ASCII, so the declared
        // UTF-8 encoding still matches the bytes.
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<rsp stat=\"ok\">");
        // The leading spaces sit outside the element, so they are not part of the link text
        // compared above.
        sb.append("  <download_link>http://documents.scribd.com/docs/28spn4epew03nig5z6za.txt</download_link>");
        sb.append("</rsp>");
        return sb.toString();
    }
}
