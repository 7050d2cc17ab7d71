/*
 * Writes the text form of a byte into a CharacterOutputStream target.
 */
package com.google.code.ultralog.formatter;

import com.google.code.ultralog.utils.CharacterOutputStream;

public interface ByteFormatter
{
	void format(byte value, CharacterOutputStream target);
}
