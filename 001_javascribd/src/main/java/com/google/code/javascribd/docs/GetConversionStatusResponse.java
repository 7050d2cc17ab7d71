/*
 * Parsed reply to docs.getConversionStatus. Besides the stat attribute and the optional error
 * element, JAXB reads a conversion_status element into a ConversionStatus. The getter returns that
 * value exactly as parsed.
 */
package com.google.code.javascribd.docs;

import com.google.code.javascribd.connection.ScribdResponse;
import com.google.code.javascribd.type.ConversionStatus;
import com.google.code.javascribd.type.ErrorType;
import com.google.code.javascribd.type.ResponseStatus;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "docs.getConversionStatus")
@XmlRootElement(name = "rsp")
public class GetConversionStatusResponse
        implements ScribdResponse {

    @XmlAttribute(name = "stat")
    private ResponseStatus status;
    @XmlElement(name = "error")
    private ErrorType error;
    /**
     * Stays null when the reply has no conversion_status element, so callers should check it
     * before use.
     */
    @XmlElement(name = "conversion_status")
    private ConversionStatus conversionStatus;

    @Override
    public ResponseStatus getStatus() {
        return status;
    }

    @Override
    public ErrorType getError() {
        return error;
    }

    public ConversionStatus getConversionStatus() {
        return conversionStatus;
    }
}
