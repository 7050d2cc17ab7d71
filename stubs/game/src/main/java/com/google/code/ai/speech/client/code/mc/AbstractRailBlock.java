package com.google.code.ai.speech.client.code.mc;

import com.google.code.ai.speech.client.code.render.Material;

/**
 * Stand-in for the game's rail block base: a rail lets entities pass, and a change next to it
 * reaches {@link #neighborChanged(BlockModel, World, BlockPos, Block)}. Rotation, mirroring and
 * metadata keep the state as it is unless a rail says otherwise.
 */
public abstract class AbstractRailBlock extends com.google.code.ai.speech.client.code.render.Block
{
	protected final boolean isPowered;

	protected AbstractRailBlock(boolean isPowered)
	{
		super(Material.CIRCUITS);
		this.isPowered = isPowered;
	}

	public abstract Property getShapeProperty();

	@Override
	public void neighborChanged(com.google.code.ai.speech.client.code.render.BlockModel state,
		com.google.code.ai.speech.client.code.render.World world, com.google.code.ai.speech.client.code.render.BlockPos pos,
		com.google.code.ai.speech.client.code.render.Block block, com.google.code.ai.speech.client.code.render.BlockPos fromPos)
	{
		neighborChanged(state, world, pos, block);
	}

	protected void neighborChanged(BlockModel state, World world, BlockPos pos, Block neighbor)
	{
	}

	public BlockModel getStateFromMeta(int meta)
	{
		return getDefaultState();
	}

	public int getMetaFromState(BlockModel state)
	{
		return 0;
	}

	public BlockModel rotate(BlockModel state, Rotation rot)
	{
		return state;
	}

	public BlockModel mirror(BlockModel state, Mirror mirrorIn)
	{
		return state;
	}
}
