/*
 * Maps a document's access setting between the enum and the lowercase text used in XML and
 * queries, since toString returns that text. fromValue matches case-sensitively and throws
 * IllegalArgumentException for text such as Private.
 */
package com.google.code.javascribd.type;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

/**
 * Access of a document.
 */
@XmlEnum
public enum Access {

    @XmlEnumValue("private") PRIVATE("private"),
    @XmlEnumValue("public") PUBLIC("public");

    private final String value;

    private Access(final String v) {
	value = v;
    }

    /**
     * Value.
     */
    public String value() {
	return value;
    }

    /**
     * Create Access.
     * 
     * @throws IllegalArgumentException
     *             if v is unknown
     */
    public static Access fromValue(final String v) {
	for (final Access c : Access.values()) {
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
