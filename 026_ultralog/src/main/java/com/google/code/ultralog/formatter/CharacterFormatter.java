/*
 * Writes the text form of a char into a CharacterOutputStream target.
 */
package com.google.code.ultralog.formatter;

import com.google.code.ultralog.utils.CharacterOutputStream;

public interface CharacterFormatter
{
	void format(char value, CharacterOutputStream target);
}
