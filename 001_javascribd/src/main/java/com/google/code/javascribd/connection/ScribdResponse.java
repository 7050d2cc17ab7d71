package com.google.code.javascribd.connection;

import com.google.code.javascribd.type.ErrorType;
import com.google.code.javascribd.type.ResponseStatus;

/**
 * Reply of a Scribd API method: the <code>stat</code> of the <code>&lt;rsp&gt;</code> root and,
 * for a failed call, its error.
 */
public interface ScribdResponse {

    default ResponseStatus getStatus() {
        return null;
    }

    default ErrorType getError() {
        return null;
    }
}
