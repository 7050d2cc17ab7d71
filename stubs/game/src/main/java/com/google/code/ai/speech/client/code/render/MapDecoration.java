package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's marker drawn on a map. */
public class MapDecoration
{
	private final MapDecorationType type;

	public MapDecoration(MapDecorationType type)
	{
		this.type = type;
	}

	public MapDecorationType getType()
	{
		return type;
	}
}
