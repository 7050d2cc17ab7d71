package com.google.code.ai.speech.client.code.render;

import java.util.Random;

/**
 * Stand-in for the game's server world: flat terrain (dimension 0: bedrock, stone up to y 61, dirt
 * at 62, grass at 63; dimension -1: bedrock, stone up to y 31, air above), strongholds placed from
 * the seed, and the teleporter a mod hands in, which forgets old portals on each tick.
 */
public class ServerWorld extends World
{
	public Teleporter teleporter;
	private final ChunkProvider chunkProvider = new ChunkProvider();
	private final int surface;

	public ServerWorld(int dimension, long seed)
	{
		super(seed, new WorldProvider(dimension));
		surface = dimension == 0 ? 63 : 31;
		if (dimension == 0)
		{
			Random random = new Random(seed);
			double angle = random.nextDouble() * Math.PI * 2;
			for (int i = 0; i < 3; i++, angle += Math.PI * 2 / 3)
			{
				double distance = 640 + random.nextInt(512);
				chunkProvider.addStructure("Stronghold", new BlockPos((int) (Math.cos(angle) * distance), 30, (int) (Math.sin(angle) * distance)));
			}
		}
	}

	@Override
	protected BlockModel generate(int x, int y, int z)
	{
		if (y == 0)
		{
			return Constants.BEDROCK.getDefaultState();
		}
		if (y > surface)
		{
			return Constants.AIR.getDefaultState();
		}
		if (surface == 63 && y >= 62)
		{
			return Block.getBlockFromName(y == 63 ? "grass" : "dirt").getDefaultState();
		}
		return Block.getBlockFromName("stone").getDefaultState();
	}

	public ChunkProvider getChunkProvider()
	{
		return chunkProvider;
	}

	@Override
	public void tick()
	{
		super.tick();
		if (teleporter != null)
		{
			teleporter.cleanupCache(getWorldTime());
		}
	}
}
