package com.google.code.javascribd.type;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

/**
 * License type.
 */
@XmlEnum
public enum License {

    /**
     * Attribution (CC BY)
     */
    @XmlEnumValue("by") BY("by"),
    /**
     * Attribution-NonCommercial (CC BY-NC)
     */
    @XmlEnumValue("by-nc") BY_NC("by-nc"),
    /**
     * Attribution-NonCommercial-No Derivative Works (CC BY-NC-ND)
     */
    @XmlEnumValue("by-nc-nd") BY_NC_ND("by-nc-nd"),
    /**
     * Attribution-NonCommercial-Share Alike (CC BY-NC-SA)
     */
    @XmlEnumValue("by-nc-sa") BY_NC_SA("by-nc-sa"),
    /**
     * Attribution-No Derivative Works (CC BY-ND)
     */
    @XmlEnumValue("by-nd") BY_ND("by-nd"),
    /**
     * Attribution-Share Alike (CC BY-SA)
     */
    @XmlEnumValue("by-sa") BY_SA("by-sa"),
    /**
     * All Rights Reserved
     */
    @XmlEnumValue("c") C("c"),
    /**
     * Public Domain
     */
    @XmlEnumValue("pd") PD("pd");

    private final String value;

    private License(final String v) {
	value = v;
    }

    /**
     * Value.
     */
    public String value() {
	return value;
    }

    /**
     * Create License.
     * 
     * @throws IllegalArgumentException
     *             if v is unknown
     */
    public static License fromValue(final String v) {
	for (final License c : License.values()) {
	    // Matches the lowercase text, not the constant name: fromValue("by-nc") returns BY_NC,
	    // while "BY_NC" or null throws.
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
	// Because this returns the text, Enum.valueOf cannot parse it back; use fromValue instead.
	return value();
    }

}
