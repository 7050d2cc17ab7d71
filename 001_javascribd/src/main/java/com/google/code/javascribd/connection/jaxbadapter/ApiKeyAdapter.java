package com.google.code.javascribd.connection.jaxbadapter;

import com.google.code.javascribd.type.ApiKey;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Carries an API key as its plain text. Null maps to null in both directions.
 */
public class ApiKeyAdapter extends XmlAdapter<String, ApiKey> {

    @Override
    public String marshal(final ApiKey value) throws Exception {
        if (value == null) {
            return null;
        }
        return value.toString();
    }

    @Override
    public ApiKey unmarshal(final String value) throws Exception {
        if (value == null) {
            return null;
        }
        return new ApiKey(value.trim());
    }

}
