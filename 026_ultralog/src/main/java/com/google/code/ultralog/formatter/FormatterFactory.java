/*
 * Builds a formatter from a format string for each primitive type and for references; the
 * reference variant takes the value's class and may return a formatter that accepts any supertype
 * of it.
 */
package com.google.code.ultralog.formatter;

public interface FormatterFactory
{
	BooleanFormatter createBooleanFormatter(String format);

	ByteFormatter createByteFormatter(String format);

	ShortFormatter createShortFormatter(String format);

	CharacterFormatter createCharacterFormatter(String format);

	IntegerFormatter createIntegerFormatter(String format);

	LongFormatter createLongFormatter(String format);

	FloatFormatter createFloatFormatter(String format);

	DoubleFormatter createDoubleFormatter(String format);

	<T> ReferenceFormatter<? super T> createReferenceFormatter(Class<T> cls, String format);
}
