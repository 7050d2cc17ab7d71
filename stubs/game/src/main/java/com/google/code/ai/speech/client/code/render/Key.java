package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's kind of potion (water, awkward, healing, ...), known by its name. */
public class Key
{
	private final String name;

	public Key(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
