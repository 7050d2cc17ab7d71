package com.google.code.javascribd.type;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

/**
 * Whether ads are shown with a document.
 */
@XmlEnum
public enum ShowAds {

    @XmlEnumValue("default") DEFAULT("default"),
    @XmlEnumValue("true") TRUE("true"),
    @XmlEnumValue("false") FALSE("false");

    private final String value;

    private ShowAds(final String v) {
	value = v;
    }

    /**
     * Value.
     */
    public String value() {
	return value;
    }

    /**
     * Create ShowAds.
     * 
     * @throws IllegalArgumentException
     *             if v is unknown
     */
    public static ShowAds fromValue(final String v) {
	for (final ShowAds c : ShowAds.values()) {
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
