package com.google.code.javascribd.type;

/**
 * Session key of a logged in user.
 * 
 * @see ApiKey
 */
public class SessionKey {

    private final String sessionKey;

    /**
     * Create SessionKey.
     * 
     * @param sessionKey
     *            session key
     * @throws IllegalArgumentException
     *             if sessionKey is null
     */
    public SessionKey(final String sessionKey) {
	if (sessionKey == null) {
	    throw new IllegalArgumentException("sessionKey must be not null");
	}
	this.sessionKey = sessionKey;
    }

    /**
     * Session key.
     */
    public String getSessionKey() {
	return sessionKey;
    }

    @Override
    public int hashCode() {
	assert sessionKey != null;
	return sessionKey.hashCode();
    }

    @Override
    public boolean equals(final Object obj) {
	if (this == obj) {
	    return true;
	}
	if (obj == null) {
	    return false;
	}
	if (getClass() != obj.getClass()) {
	    return false;
	}
	final SessionKey other = (SessionKey) obj;
	assert sessionKey != null;
	assert other.sessionKey != null;
	return sessionKey.equals(other.sessionKey);
    }

    @Override
    public String toString() {
	assert sessionKey != null;
	return sessionKey.toString();
    }

}
