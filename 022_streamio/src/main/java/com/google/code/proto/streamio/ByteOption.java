/*
 * Declares an enum with exactly two options, SIGNED and UNSIGNED.
 */
package com.google.code.proto.streamio;

public enum ByteOption {
	SIGNED,
	UNSIGNED;
}
