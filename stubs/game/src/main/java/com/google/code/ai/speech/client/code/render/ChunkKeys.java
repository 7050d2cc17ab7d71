package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's key of a column: x and z packed into one number. */
public final class ChunkKeys
{
	private ChunkKeys()
	{
	}

	public static long hashCoords(int x, int z)
	{
		return (x & 0xffffffffL) | (z & 0xffffffffL) << 32;
	}
}
