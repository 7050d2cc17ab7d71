package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's packed key of a block and its metadata: the id above four bits of metadata. */
public final class BlockKeys
{
	private BlockKeys()
	{
	}

	public static int toKey(int blockId, int metadata)
	{
		return blockId << 4 | metadata & 15;
	}
}
