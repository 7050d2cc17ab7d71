/*
 * Parsed reply to docs.delete. JAXB fills status from the stat attribute of the rsp root and error
 * from an error child, using field access. The reply carries nothing beyond these two fields, and
 * error stays null when that element is absent.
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
@XmlType(name = "docs.delete")
@XmlRootElement(name = "rsp")
public class DeleteResponse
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
