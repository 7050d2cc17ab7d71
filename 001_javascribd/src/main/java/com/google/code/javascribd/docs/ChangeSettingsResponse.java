/*
 * JAXB-bound reply to docs.changeSettings. Field access reads the stat attribute of the rsp root
 * into status and an optional error child into error, so no setters are needed. When the XML has
 * no error element, getError returns null.
 */
package com.google.code.javascribd.docs;

import com.google.code.javascribd.connection.ScribdResponse;
import com.google.code.javascribd.type.ErrorType;
import com.google.code.javascribd.type.ResponseStatus;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "docs.changeSettings")
@XmlRootElement(name = "rsp")
public class ChangeSettingsResponse
        implements ScribdResponse {

    @XmlAttribute(name = "stat")
    private ResponseStatus status;
    @XmlElement(name = "error")
    private ErrorType error;

    @Override
    public ResponseStatus getStatus() {
        return status;
    }

    @Override
    public ErrorType getError() {
        return error;
    }
}
