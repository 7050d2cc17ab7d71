/*
 * Parsed reply to docs.getDownloadUrl. Field-access JAXB reads the stat attribute of rsp, an
 * optional error element and a download_link element. Any of these is null when absent from the
 * XML.
 */
package com.google.code.javascribd.docs;

import com.google.code.javascribd.connection.ScribdResponse;
import com.google.code.javascribd.type.ErrorType;
import com.google.code.javascribd.type.ResponseStatus;

import java.net.URL;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "rsp")
@XmlType(name = "docs.getDownloadUrl")
public class GetDownloadUrlResponse
        implements ScribdResponse {

    @XmlAttribute(name = "stat")
    private ResponseStatus status;
    @XmlElement(name = "error")
    private ErrorType error;
    /**
     * JAXB turns the element text into a java.net.URL; the test reply's link text comes back as an
     * equal URL object.
     */
    @XmlElement(name = "download_link")
    private URL downloadLink;

    public ResponseStatus getStatus() {
        return status;
    }

    public ErrorType getError() {
        return error;
    }

    public URL getDownloadLink() {
        return downloadLink;
    }
}
