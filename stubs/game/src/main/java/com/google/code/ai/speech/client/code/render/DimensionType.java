package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's kind of dimension: its number (0 the surface, -1 the other side). */
public class DimensionType
{
	private final int id;

	public DimensionType(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}
}
