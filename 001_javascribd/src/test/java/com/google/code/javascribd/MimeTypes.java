/*
 * Checks that the activation framework's default MIME type map resolves the .pdf, .txt and .rtf
 * extensions to the expected content types.
 */
package com.google.code.javascribd;

import javax.activation.MimetypesFileTypeMap;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class MimeTypes {

    private MimetypesFileTypeMap mimeTypeMap;

    @Before
    public void setUp() throws Exception {
        mimeTypeMap = new MimetypesFileTypeMap();
    }

    @Test
    public void testMimeTypes() {

        // Only the text after the last dot is used as the extension, so ".pdf" looks up "pdf". An
        // unknown extension yields application/octet-stream and fails the assertion.
        Assert.assertEquals("pdf file mime type", "application/pdf",
                mimeTypeMap.getContentType(".pdf"));

        Assert.assertEquals("txt file mime type", "text/plain",
                mimeTypeMap.getContentType(".txt"));

        Assert.assertEquals("rtf file mime type", "application/rtf",
                mimeTypeMap.getContentType(".rtf"));
    }
}
