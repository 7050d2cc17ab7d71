/*
 * Represents a paid flag as the strings "1" and "0" for XML binding; value() and toString() return
 * that string and fromValue() maps it back.
 */
package com.google.code.javascribd.type;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

/**
 * Paid Content type.
 */
@XmlEnum
public enum PaidContent {

    @XmlEnumValue("1") TRUE("1"),
    @XmlEnumValue("0") FALSE("0");

    private final String value;

    private PaidContent(final String v) {
	value = v;
    }

    /**
     * Value.
     */
    public String value() {
	return value;
    }

    /**
     * Create PaidContent.
     * 
     * @throws IllegalArgumentException
     *             if v is unknown
     */
    public static PaidContent fromValue(final String v) {
	for (final PaidContent c : PaidContent.values()) {
	    // Only the exact strings "1" and "0" match; "true", " 1" or null reach the exception.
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
