package com.google.code.tinypmclient.internal.binding;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Reads and writes dates in the text form given by a SimpleDateFormat pattern.
 */
public class DateAdapter extends XmlAdapter<String, Date> {
	private final String pattern;

	public DateAdapter(String pattern) {
		this.pattern = pattern;
	}

	@Override
	public Date unmarshal(String value) throws Exception {
		return value == null ? null : new SimpleDateFormat(pattern).parse(value.trim());
	}

	@Override
	public String marshal(Date value) throws Exception {
		return value == null ? null : new SimpleDateFormat(pattern).format(value);
	}
}
