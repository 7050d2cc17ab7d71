package com.google.code.tinypmclient.internal.binding;

public class LongFormatDateAdapter extends DateAdapter {
	public LongFormatDateAdapter() {
		// Pattern ends with three-digit milliseconds, separated from seconds by a dot.
		super("yyyy-MM-dd HH:mm:ss.SSS");
	}
}
