/*
 * Keeps an int clamped to the range from min to max on every set, including the constructor's set
 * and the string form, which trims the text and then parses it.
 */
package com.google.code.ai.speech.client.code.render;

/** A whole-number setting kept between a least and a greatest value. */
public class NumberSetting extends Setting
{
	private final int min;
	private final int max;
	private int value;

	public NumberSetting(String text, int min, int max, int value)
	{
		super(text);
		this.min = min;
		this.max = max;
		setValue(value);
	}

	public int getValue()
	{
		return value;
	}

	public void setValue(int value)
	{
		// With min 0 and max 180, a value of 200 becomes 180 and a value of -5 becomes 0.
		this.value = Math.max(min, Math.min(max, value));
	}

	@Override
	public void setValue(String value)
	{
		// A non-numeric string throws NumberFormatException and leaves the value unchanged.
		setValue(Integer.parseInt(value.trim()));
	}
}
