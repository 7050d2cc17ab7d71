/*
 * Writes the text form of a boolean into a CharacterOutputStream target.
 */
package com.google.code.ultralog.formatter;

import com.google.code.ultralog.utils.CharacterOutputStream;

public interface BooleanFormatter
{
	void format(boolean value, CharacterOutputStream target);
}
