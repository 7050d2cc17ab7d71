package com.google.code.javascribd.connection;

import java.io.IOException;
import java.io.InputStream;

/**
 * An object that implements this interface provides:<br>
 * <ul>
 * <li>Name</li>
 * <li>MIME type</li>
 * <li>Stream of data</li>
 * </ul>
 * to be used by implementations of {@link ScribdMethod#getPOSTParameters}
 * method, for example to define documents loaded to Scribd server:<br>
 * <ul>
 * <li>Name - name of the document on Scribd server</li>
 * <li>MIME type - mime type of the file stored</li>
 * <li>Stream of data - data to upload</li>
 * </ul>
 */
public interface StreamableData {

    String getName();

    String getMimeType();

    InputStream getInputStream() throws IOException;
}
