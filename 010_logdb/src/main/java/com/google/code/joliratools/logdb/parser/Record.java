package com.google.code.joliratools.logdb.parser;

/**
 * One log record as a parser yields it.
 */
public interface Record {
    enum Type {
        RECOGNIZED, JUNK
    }

    String getClazz();

    String getId();

    String getLevel();

    int getLineNumber();

    String getMethod();

    String getRaw();

    long getTimestamp();

    Type getType();

    String[] getVariables();
}
