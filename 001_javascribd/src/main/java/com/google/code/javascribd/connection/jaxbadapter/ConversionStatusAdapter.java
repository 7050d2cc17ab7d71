/*
 * JAXB adapter between ConversionStatus and its text form. Null maps to null in both directions,
 * and marshalling writes the enum's toString.
 */
package com.google.code.javascribd.connection.jaxbadapter;

import com.google.code.javascribd.type.ConversionStatus;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class ConversionStatusAdapter extends XmlAdapter<String, ConversionStatus> {

    @Override
    public String marshal(final ConversionStatus conversionStatus) throws Exception {
        if (conversionStatus == null) {
            return null;
        }
        return conversionStatus.toString();
    }

    @Override
    public ConversionStatus unmarshal(final String conversionStatusString) throws Exception {
        if (conversionStatusString == null) {
            return null;
        }
        // Any CDATA wrapper is stripped before fromValue sees the text, so "<![CDATA[DONE]]>" and
        // "DONE" resolve alike.
        return ConversionStatus.fromValue(new CDATAStringAdapter().unmarshal(conversionStatusString));
    }

}
