/*
 * JAXB adapter between DocumentId and Integer. It unwraps with intValue on output and wraps in a
 * new DocumentId on input. A null value on either side yields null rather than an exception.
 */
package com.google.code.javascribd.connection.jaxbadapter;

import com.google.code.javascribd.type.DocumentId;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class DocumentIdAdapter extends XmlAdapter<Integer, DocumentId> {

    @Override
    public Integer marshal(final DocumentId documentId) throws Exception {
        if (documentId == null) {
            return null;
        }
        return documentId.intValue();
    }

    @Override
    public DocumentId unmarshal(final Integer documentIdInteger) throws Exception {

        if (documentIdInteger == null) {
            return null;
        }

        return new DocumentId(documentIdInteger);
    }

}
