package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's description of a world's dimension. */
public class WorldProvider
{
	private final DimensionType dimensionType;

	public WorldProvider(int dimension)
	{
		this.dimensionType = new DimensionType(dimension);
	}

	public DimensionType getDimensionType()
	{
		return dimensionType;
	}
}
