/*
 * Supplies parsed log records one at a time through getNext.
 */
package com.google.code.joliratools.logdb.parser;

import java.io.IOException;

public interface Parser {
    Record getNext() throws ParseException, IOException;
}
