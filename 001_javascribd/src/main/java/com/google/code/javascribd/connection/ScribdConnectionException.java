package com.google.code.javascribd.connection;

/**
 * The API could not be reached or refused the request.
 */
public class ScribdConnectionException extends Exception {

    private static final long serialVersionUID = 1L;

    public ScribdConnectionException(String message) {
        super(message);
    }
}
