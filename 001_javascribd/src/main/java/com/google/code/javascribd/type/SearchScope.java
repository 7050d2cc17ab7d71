/*
 * Names the scope of a search as all, user or account, in the lowercase text sent in the query,
 * since toString returns that text. fromValue is the reverse lookup; it scans the constants in
 * order and throws IllegalArgumentException for any text without an exact match.
 */
package com.google.code.javascribd.type;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

/**
 * Scope of a search.
 */
@XmlEnum
public enum SearchScope {

    @XmlEnumValue("all") ALL("all"),
    @XmlEnumValue("user") USER("user"),
    @XmlEnumValue("account") ACCOUNT("account");

    private final String value;

    private SearchScope(final String v) {
	value = v;
    }

    /**
     * Value.
     */
    public String value() {
	return value;
    }

    /**
     * Create SearchScope.
     * 
     * @throws IllegalArgumentException
     *             if v is unknown
     */
    public static SearchScope fromValue(final String v) {
	for (final SearchScope c : SearchScope.values()) {
	    if (c.value.equals(v)) {
		return c;
	    }
	}
	throw new IllegalArgumentException(v);
    }

    /**
     * Value.
     */
    @Override
    public String toString() {
	return value();
    }

}
