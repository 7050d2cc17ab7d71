/*
 * Maps four conversion states to the exact strings used for XML binding, with value() and
 * toString() giving that string and fromValue() doing the reverse lookup by a linear scan over the
 * constants.
 */
package com.google.code.javascribd.type;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

/**
 * Conversion status.
 */
@XmlEnum
public enum ConversionStatus {

    @XmlEnumValue("DISPLAYABLE") DISPLAYABLE("DISPLAYABLE"),
    @XmlEnumValue("DONE") DONE("DONE"),
    @XmlEnumValue("ERROR") ERROR("ERROR"),
    @XmlEnumValue("PROCESSING") PROCESSING("PROCESSING");

    private final String value;

    private ConversionStatus(final String v) {
	value = v;
    }

    /**
     * Value.
     */
    public String value() {
	return value;
    }

    /**
     * Create ConversionStatus.
     * 
     * @throws IllegalArgumentException
     *             if v is unknown
     */
    public static ConversionStatus fromValue(final String v) {
	for (final ConversionStatus c : ConversionStatus.values()) {
	    // The comparison is case-sensitive and is called on the constant's value, so a null
	    // argument matches nothing: "done" and null both fall through to the throw.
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
