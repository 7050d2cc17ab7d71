/*
 * Writes the text form of a value of type T into a CharacterOutputStream.
 */
package com.google.code.ultralog.formatter;

import com.google.code.ultralog.utils.CharacterOutputStream;

public interface ReferenceFormatter<T>
{
	void format(T value, CharacterOutputStream target);
}
