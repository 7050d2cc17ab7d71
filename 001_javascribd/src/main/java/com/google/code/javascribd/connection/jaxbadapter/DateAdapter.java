/*
 * Converts Date values to and from "year-month-day" text for JAXB. Month and day are written with
 * at least two digits, and null passes through both ways. Incoming text is trimmed, then split on
 * its first two dashes and parsed as integers.
 */
package com.google.code.javascribd.connection.jaxbadapter;

import com.google.code.javascribd.type.Date;

import java.text.NumberFormat;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class DateAdapter extends XmlAdapter<String, Date> {

    public DateAdapter() {
        // Field initializers run before this constructor body even though formater is declared
        // below, so it is already non-null here. This pads single digits, so month 3 prints as
        // "03".
        formater.setMinimumIntegerDigits(2);
    }

    private final NumberFormat formater = NumberFormat.getInstance();

    @Override
    public String marshal(final Date date) throws Exception {

        if (date == null) {
            return null;
        }
        // The year is written unpadded, so 2009, 3 and 7 give "2009-03-07".
        return new StringBuilder(String.valueOf(date.getYear())).append("-").append(formater.format(date.getMonth()))
                .append("-").append(formater.format(date.getDay())).toString();
    }

    @Override
    public Date unmarshal(final String dateString) throws Exception {

        if (dateString == null) {
            return null;
        }
        return toDate(dateString.trim());
    }

    private Date toDate(final String s) {
        assert s != null;
        final int firstDash = s.indexOf('-');
        final int secondDash = s.indexOf('-', firstDash + 1);
        // Requires a non-empty year before the first dash, a second dash, and at least one
        // character after it. "2009-3-7" passes, while "-3-7" or "2009-3-" throw
        // IllegalArgumentException. Non-numeric parts throw NumberFormatException from parseInt.
        if (firstDash > 0 & secondDash > 0 & secondDash < s.length() - 1) {
            final int year = Integer.parseInt(s.substring(0, firstDash));
            final int month = Integer.parseInt(s.substring(firstDash + 1, secondDash));
            final int day = Integer.parseInt(s.substring(secondDash + 1));
            return new Date(year, month, day);
        } else {
            throw new IllegalArgumentException();
        }
    }

}
