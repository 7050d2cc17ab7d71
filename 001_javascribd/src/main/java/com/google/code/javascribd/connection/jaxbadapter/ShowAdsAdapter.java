package com.google.code.javascribd.connection.jaxbadapter;

import com.google.code.javascribd.type.ShowAds;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Maps the show_ads text (default, true, false) to the ShowAds enum and back. Null maps to null in both directions.
 */
public class ShowAdsAdapter extends XmlAdapter<String, ShowAds> {

    @Override
    public String marshal(final ShowAds value) throws Exception {
        if (value == null) {
            return null;
        }
        return value.toString();
    }

    @Override
    public ShowAds unmarshal(final String value) throws Exception {
        if (value == null) {
            return null;
        }
        return ShowAds.fromValue(value.trim());
    }

}
