package com.google.code.p.narcissus.core;

/**
 * General exception.
 *
 */
public class NarcissusException extends Exception {
    /**
     * Fixed serial version; changing it breaks deserialization of instances written with this
     * value.
     */
    private static final long serialVersionUID = 1761378235793557184L;

    public NarcissusException() {
		super();
	}
    /**
     * @param message exception message to be given to superclass
     * @param cause exception cause to be given to superclass
     */
    public NarcissusException(final String message, final Throwable cause) {
        super(message, cause);
    }
    public NarcissusException(final String message) {
		super(message);		
	}
    
    public NarcissusException(final Throwable cause) {
		super(cause);
	}
}
