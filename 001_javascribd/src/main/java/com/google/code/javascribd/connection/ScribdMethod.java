package com.google.code.javascribd.connection;

import java.util.Map;

/**
 * Implementation of this interface represents a call to Scribd API method.
 *
 * 'GET' requests pass arguments within URL. Implementation of the interface
 * has to define {@link #getGETParametersForURL} method to indicate what arguments
 * should be used in URL within {@link ScribdConnection}. {@link #getMethodName Method name}
 * should also be defined by implementation.
 *
 * {@link #getPOSTParameters} gives the data sent in a 'POST' request; a 'POST' request
 * is made only when {@link #hasPOSTParameters} returns true.
 */
public interface ScribdMethod<T extends ScribdResponse> {

    String getMethodName();

    Class<T> getResponseType();

    String getGETParametersForURL();

    boolean hasPOSTParameters();

    Map<String, StreamableData> getPOSTParameters();
}
