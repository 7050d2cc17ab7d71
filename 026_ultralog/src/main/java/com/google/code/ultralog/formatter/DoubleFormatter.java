/*
 * Writes the text form of a double into a CharacterOutputStream target.
 */
package com.google.code.ultralog.formatter;

import com.google.code.ultralog.utils.CharacterOutputStream;

public interface DoubleFormatter
{
	void format(double value, CharacterOutputStream target);
}
