package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's sound event: a named sound. */
public class Instrument
{
	private final String name;

	public Instrument(String name)
	{
		this.name = name;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
