/*
 * Writes the text form of a float into a CharacterOutputStream target.
 */
package com.google.code.ultralog.formatter;

import com.google.code.ultralog.utils.CharacterOutputStream;

public interface FloatFormatter
{
	void format(float value, CharacterOutputStream target);
}
