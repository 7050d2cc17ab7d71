/*
 * Wraps the API key text as a value: equality and hash follow the text alone, and toString returns
 * it unchanged, which is what the query and the XML adapter send. Null is refused at construction,
 * so the asserts below always hold.
 */
package com.google.code.javascribd.type;

/**
 * API Key.
 * 
 * @see SecretKey
 */
public class ApiKey {

    private final String apiKey;

    /**
     * Create ApiKey.
     * 
     * @param apiKey
     *            API key
     * @throws IllegalArgumentException
     *             if apiKey is null
     */
    public ApiKey(final String apiKey) {
	if (apiKey == null) {
	    throw new IllegalArgumentException("apiKey must be not null");
	}
	this.apiKey = apiKey;
    }

    @Override
    public int hashCode() {
	assert apiKey != null;
	return apiKey.hashCode();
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
	final ApiKey other = (ApiKey) obj;
	assert apiKey != null;
	assert other.apiKey != null;
	return apiKey.equals(other.apiKey);
    }

    @Override
    public String toString() {
	assert apiKey != null;
	return apiKey.toString();
    }

}
