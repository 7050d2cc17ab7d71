package com.google.code.ai.speech.client.code.render;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the game's chunk generator of a server world: where its structures are, by name. */
public class ChunkProvider
{
	private final Map<String, List<BlockPos>> structures = new HashMap<String, List<BlockPos>>();

	public void addStructure(String name, BlockPos pos)
	{
		structures.computeIfAbsent(name, k -> new ArrayList<BlockPos>()).add(pos);
	}

	/** The structure of that name nearest to {@code pos}, or null when there is none. */
	public BlockPos getNearestStructurePos(World world, String name, BlockPos pos, boolean findUnexplored)
	{
		BlockPos nearest = null;
		for (BlockPos candidate : structures.getOrDefault(name, new ArrayList<BlockPos>()))
		{
			if (nearest == null || candidate.distanceSq(pos) < nearest.distanceSq(pos))
			{
				nearest = candidate;
			}
		}
		return nearest;
	}
}
