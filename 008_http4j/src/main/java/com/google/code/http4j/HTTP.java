/*
 * Holds shared protocol constants and the package logger; CR and LF are raw bytes, while CRLF is
 * that pair as a String.
 */
package com.google.code.http4j;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public interface HTTP {
	public static final Logger LOGGER = LoggerFactory.getLogger("com.google.code.http4j");
	
	public static final byte CR = 13;
	public static final byte LF = 10;
	public static final String CRLF = "\r\n";
	public static final String HTTP_1_0 = "HTTP/1.0";
	public static final String HTTP_1_1 = "HTTP/1.1";
	public static final String DEFAULT_VERSION = HTTP_1_1;
}
