package com.google.code.ai.speech.client.code.render;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the game's structure template: a size, blocks at places inside it and named rules
 * (data markers). Placed at a position it is mirrored (LEFT_RIGHT: z to -z; FRONT_BACK: x to -x),
 * then turned (a quarter turn clockwise takes x, z to -z, x), then moved to the position.
 */
public class Board
{
	private final BlockPos size;
	private final Map<BlockPos, BlockModel> blocks = new LinkedHashMap<BlockPos, BlockModel>();
	private final Map<BlockPos, String> rules = new LinkedHashMap<BlockPos, String>();

	public Board(int sizeX, int sizeY, int sizeZ)
	{
		this.size = new BlockPos(sizeX, sizeY, sizeZ);
	}

	public void setBlock(BlockPos pos, BlockModel state)
	{
		blocks.put(pos, state);
	}

	public void addRule(BlockPos pos, String rule)
	{
		rules.put(pos, rule);
	}

	/** The size after the rotation: x and z swap on a quarter turn. */
	public BlockPos getSize(Rotation rotation)
	{
		return rotation == Rotation.CLOCKWISE_90 || rotation == Rotation.COUNTERCLOCKWISE_90
			? new BlockPos(size.getZ(), size.getY(), size.getX()) : size;
	}

	public static BlockPos transform(BlockPos pos, Mirror mirror, Rotation rotation)
	{
		int x = mirror == Mirror.FRONT_BACK ? -pos.getX() : pos.getX();
		int z = mirror == Mirror.LEFT_RIGHT ? -pos.getZ() : pos.getZ();
		switch (rotation)
		{
			case CLOCKWISE_90: return new BlockPos(-z, pos.getY(), x);
			case CLOCKWISE_180: return new BlockPos(-x, pos.getY(), -z);
			case COUNTERCLOCKWISE_90: return new BlockPos(z, pos.getY(), -x);
			default: return new BlockPos(x, pos.getY(), z);
		}
	}

	/** Sets the blocks in the world (flags as for setBlockState), inside the options' bounds only. */
	public void place(World world, BlockPos position, Options options, int flags)
	{
		for (Map.Entry<BlockPos, BlockModel> entry : blocks.entrySet())
		{
			BlockPos pos = transform(entry.getKey(), options.getMirror(), options.getRotation()).add(position.getX(), position.getY(), position.getZ());
			boolean ignored = options.isIgnoreBlocks() && entry.getValue().getBlock() == options.getReplacement();
			if (!ignored && (options.getBounds() == null || options.getBounds().contains(pos)))
			{
				world.setBlockState(pos, entry.getValue(), flags);
			}
		}
	}

	/** The rules, each at its place in the world once placed at {@code position}. */
	public Map<BlockPos, String> getRules(BlockPos position, Options options)
	{
		Map<BlockPos, String> placed = new LinkedHashMap<BlockPos, String>();
		for (Map.Entry<BlockPos, String> entry : rules.entrySet())
		{
			placed.put(transform(entry.getKey(), options.getMirror(), options.getRotation()).add(position.getX(), position.getY(), position.getZ()),
				entry.getValue());
		}
		return placed;
	}
}
