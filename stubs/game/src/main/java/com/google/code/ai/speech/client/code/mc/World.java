package com.google.code.ai.speech.client.code.mc;

/**
 * Stand-in for the game's world under the name the rail code uses; the game's world
 * ({@code render.World}) implements it.
 */
public abstract class World
{
	public abstract BlockModel getBlockState(BlockPos pos);

	/** True when a neighbour of the position gives redstone power. */
	public abstract boolean isBlockPowered(BlockPos pos);

	/** Flags: 1 tells the neighbours, 2 sends the change to the clients. */
	public abstract boolean setBlockState(BlockPos pos, BlockModel state, int flags);

	/** Tells the six neighbours of {@code pos} that {@code block} changed there. */
	public abstract void notifyNeighborsOfStateChange(BlockPos pos, Block block, boolean updateObservers);
}
