package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's access to a world's blocks, time, seed and dimension. */
public abstract class WorldAccess extends com.google.code.ai.speech.client.code.mc.World
{
	public WorldProvider provider;

	@Override
	public abstract BlockModel getBlockState(com.google.code.ai.speech.client.code.mc.BlockPos pos);

	public abstract boolean setBlockState(BlockPos pos, BlockModel state);

	public abstract boolean isAirBlock(BlockPos pos);

	public abstract long getSeed();

	public abstract long getWorldTime();

	/** The number of block rows: positions from 0 to this minus 1 hold blocks. */
	public abstract int getHeight();

	/** Tells the block at {@code pos} that its neighbour {@code block} changed. */
	public abstract void neighborChanged(BlockPos pos, Block block, boolean updateObservers);
}
