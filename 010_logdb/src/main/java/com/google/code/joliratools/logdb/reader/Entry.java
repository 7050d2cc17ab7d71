/*
 * Read-only view of one parsed log line: raw text, line number, id, class, level, timestamp,
 * method, type and variables.
 */
package com.google.code.joliratools.logdb.reader;

import com.google.code.joliratools.logdb.parser.Record;

import java.util.Map;

public interface Entry {
    String getRaw();

    int getLineNumber();

    String getId();

    String getClazz();

    String getLevel();

    long getTimestamp();

    String getMethod();

    Record.Type getType();

    Map<String, String> getVariables();
}
