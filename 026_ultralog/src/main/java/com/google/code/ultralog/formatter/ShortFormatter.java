/*
 * Writes the text form of a short into a CharacterOutputStream target.
 */
package com.google.code.ultralog.formatter;

import com.google.code.ultralog.utils.CharacterOutputStream;

public interface ShortFormatter
{
	void format(short value, CharacterOutputStream target);
}
