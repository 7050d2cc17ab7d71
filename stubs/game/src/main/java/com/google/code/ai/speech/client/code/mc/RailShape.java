package com.google.code.ai.speech.client.code.mc;

/** Stand-in for the game's rail shapes, each with its metadata number. */
public enum RailShape
{
	NORTH_SOUTH, EAST_WEST, ASCENDING_EAST, ASCENDING_WEST, ASCENDING_NORTH, ASCENDING_SOUTH,
	SOUTH_EAST, SOUTH_WEST, NORTH_WEST, NORTH_EAST;

	public int getMetaData()
	{
		return ordinal();
	}

	public boolean isAscending()
	{
		return name().startsWith("ASCENDING_");
	}

	/** The shape of a metadata number; one out of range gives the first shape. */
	public static RailShape byMeta(int meta)
	{
		return meta >= 0 && meta < values().length ? values()[meta] : NORTH_SOUTH;
	}
}
