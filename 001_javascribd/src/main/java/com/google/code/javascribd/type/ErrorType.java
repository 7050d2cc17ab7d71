/*
 * Holds the code and message attributes of an error element, read by JAXB straight into the
 * fields. Either may be null when its attribute is absent, and toString then prints null in its
 * place, for example "401 null".
 */
package com.google.code.javascribd.type;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Error of a failed call: <code>&lt;error code="..." message="..."/&gt;</code>.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "error")
public class ErrorType {

    @XmlAttribute(name = "code")
    private Integer code;

    @XmlAttribute(name = "message")
    private String message;

    /**
     * Error code.
     */
    public Integer getCode() {
	return code;
    }

    /**
     * Error message.
     */
    public String getMessage() {
	return message;
    }

    @Override
    public String toString() {
	return code + " " + message;
    }

}
