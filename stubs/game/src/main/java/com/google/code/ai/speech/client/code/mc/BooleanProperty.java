package com.google.code.ai.speech.client.code.mc;

import java.util.Arrays;

/** Stand-in for the game's true/false block state property (false first). */
public class BooleanProperty extends Property<Boolean>
{
	protected BooleanProperty(String name)
	{
		super(name, Arrays.asList(Boolean.FALSE, Boolean.TRUE));
	}

	public static BooleanProperty create(String name)
	{
		return new BooleanProperty(name);
	}
}
