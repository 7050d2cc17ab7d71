package com.google.code.javascribd.connection.jaxbadapter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Reads text that may come wrapped in CDATA markers, also when they arrive escaped as plain text:
 * the markers are stripped and the text trimmed. Null maps to null in both directions.
 */
public class CDATAStringAdapter extends XmlAdapter<String, String> {

    private static final String CDATA_START = "<![CDATA[";

    private static final String CDATA_END = "]]>";

    @Override
    public String marshal(final String string) throws Exception {
        if (string == null) {
            return null;
        }
        return CDATA_START + string + CDATA_END;
    }

    @Override
    public String unmarshal(final String string) throws Exception {
        if (string == null) {
            return null;
        }
        String s = string.trim();
        if (s.startsWith(CDATA_START) && s.endsWith(CDATA_END)) {
            s = s.substring(CDATA_START.length(), s.length() - CDATA_END.length()).trim();
        }
        return s;
    }

}
