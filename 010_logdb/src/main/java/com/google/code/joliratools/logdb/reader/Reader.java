/*
 * Turns the parser's next record into an entry; LogDigester returns null when the parser does.
 */
package com.google.code.joliratools.logdb.reader;

import com.google.code.joliratools.logdb.parser.Parser;

import java.io.IOException;
import java.text.ParseException;

public interface Reader {

    Entry getNext(Parser parser) throws IOException, ParseException;

}
