package com.google.code.javascribd.type;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

/**
 * Status of a reply (the stat attribute).
 */
@XmlEnum
public enum ResponseStatus {

    @XmlEnumValue("ok") OK("ok"),
    @XmlEnumValue("fail") FAIL("fail");

    private final String value;

    private ResponseStatus(final String v) {
	value = v;
    }

    /**
     * Value.
     */
    public String value() {
	return value;
    }

    /**
     * Create ResponseStatus.
     * 
     * @throws IllegalArgumentException
     *             if v is unknown
     */
    public static ResponseStatus fromValue(final String v) {
	for (final ResponseStatus c : ResponseStatus.values()) {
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
