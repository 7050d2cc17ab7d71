package com.google.code.javascribd.connection.jaxbadapter;

import com.google.code.javascribd.type.SessionKey;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Carries a session key as its plain text. Null maps to null in both directions.
 */
public class SessionKeyAdapter extends XmlAdapter<String, SessionKey> {

    @Override
    public String marshal(final SessionKey value) throws Exception {
        if (value == null) {
            return null;
        }
        return value.toString();
    }

    @Override
    public SessionKey unmarshal(final String value) throws Exception {
        if (value == null) {
            return null;
        }
        return new SessionKey(value.trim());
    }

}
