package com.google.code.javascribd.connection;

import java.io.IOException;
import java.io.InputStream;

/**
 * Turns the XML reply of the API into a response object.
 */
public interface ScribdResponseParser {

    <T extends ScribdResponse> T parse(InputStream inputStream, Class<T> clazz) throws IOException;
}
