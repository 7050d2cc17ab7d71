/*
 * Writes the text form of an int into a CharacterOutputStream target.
 */
package com.google.code.ultralog.formatter;

import com.google.code.ultralog.utils.CharacterOutputStream;

public interface IntegerFormatter
{
	void format(int value, CharacterOutputStream target);
}
