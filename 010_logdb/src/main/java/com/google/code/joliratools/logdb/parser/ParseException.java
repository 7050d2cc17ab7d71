/*
 * Unchecked exception that carries an underlying failure as its cause.
 */
package com.google.code.joliratools.logdb.parser;

public class ParseException extends RuntimeException {
    private static final long serialVersionUID = 4015057671873406364L;

    public ParseException(Throwable cause) {
        super(cause);
    }
}
