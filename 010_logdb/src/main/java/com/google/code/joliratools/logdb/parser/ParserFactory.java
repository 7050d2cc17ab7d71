/*
 * Creates a Parser that reads records from a given input stream.
 */
package com.google.code.joliratools.logdb.parser;

import java.io.IOException;
import java.io.InputStream;

public interface ParserFactory {
    Parser parse(InputStream in) throws IOException, ParseException;
}
