/*
 * Names charset strings for encoding text; DEFAULT is the same ISO-8859-1 value.
 */
package com.google.code.http4j;

public interface Charset {
	public static final String ISO_8859_1 = "ISO-8859-1";
	public static final String UTF_8 = "UTF-8";
	public static final String GBK = "GBK";
	public static final String GB2312 = "GB2312";
	public static final String DEFAULT = ISO_8859_1;
}
