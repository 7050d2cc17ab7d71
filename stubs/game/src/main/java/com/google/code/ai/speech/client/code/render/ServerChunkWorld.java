package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's dimension description that runs a chunk manager of its own; it counts its updates. */
public class ServerChunkWorld extends WorldProvider
{
	public int chunkTicks;

	public ServerChunkWorld(int dimension)
	{
		super(dimension);
	}

	public ServerChunkWorld getChunkManager()
	{
		return this;
	}

	public void tickChunks()
	{
		chunkTicks++;
	}
}
