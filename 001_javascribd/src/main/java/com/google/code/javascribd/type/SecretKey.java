/*
 * Wraps a non-null string as a value object: the constructor rejects null, so hashCode, equals and
 * toString can delegate to the wrapped string, and two instances with equal text are equal.
 */
package com.google.code.javascribd.type;

/**
 * API Secret Key.
 * 
 * @see ApiKey
 */
public class SecretKey {

    private final String secretKey;

    /**
     * Create SecretKey.
     * 
     * @param secretKey
     *            secret key
     * @throws IllegalArgumentException
     *             if secretKey is null
     */
    public SecretKey(final String secretKey) {
	if (secretKey == null) {
	    throw new IllegalArgumentException("secretKey must be not null");
	}
	this.secretKey = secretKey;
    }

    @Override
    public int hashCode() {
	assert secretKey != null;
	return secretKey.hashCode();
    }

    @Override
    public boolean equals(final Object obj) {
	if (this == obj) {
	    return true;
	}
	if (obj == null) {
	    return false;
	}
	// Exact class comparison rather than instanceof, so a String with the same text, or a subclass
	// instance, never equals a SecretKey.
	if (getClass() != obj.getClass()) {
	    return false;
	}
	final SecretKey other = (SecretKey) obj;
	assert secretKey != null;
	assert other.secretKey != null;
	return secretKey.equals(other.secretKey);
    }

    @Override
    public String toString() {
	assert secretKey != null;
	return secretKey.toString();
    }

}
