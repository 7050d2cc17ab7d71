/*
 * Writes the text form of a long into a CharacterOutputStream target.
 */
package com.google.code.ultralog.formatter;

import com.google.code.ultralog.utils.CharacterOutputStream;

public interface LongFormatter
{
	void format(long value, CharacterOutputStream target);
}
