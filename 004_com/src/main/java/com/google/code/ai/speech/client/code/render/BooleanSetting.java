/*
 * A setting holding one boolean, set directly or parsed from stored text by setValue.
 */
package com.google.code.ai.speech.client.code.render;

/** A setting that is on or off. */
public class BooleanSetting extends Setting
{
	private boolean state;

	public BooleanSetting(String text, boolean state)
	{
		super(text);
		this.state = state;
	}

	public boolean getState()
	{
		return state;
	}

	public void setState(boolean state)
	{
		this.state = state;
	}

	@Override
	public void setValue(String value)
	{
		// parseBoolean yields true only for "true" in any letter case. Any other text, null
		// included, turns the setting off.
		state = Boolean.parseBoolean(value);
	}
}
