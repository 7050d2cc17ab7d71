package com.google.code.ai.speech.client.code.mc;

import com.google.code.ai.speech.client.code.render.Material;

/**
 * Stand-in for the game's rail block base: a rail lets entities pass, and a change next to it
 * reaches {@link #neighborChanged(BlockModel, World, BlockPos, Block)}. Rotation, mirroring and
 * metadata keep the state as it is unless a rail says otherwise.
 */
public abstract class AbstractRailBlock extends com.google.code.ai.speech.client.code.render.Block
{
	protected AbstractRailBlock(boolean isPowered)
	{
		super(Material.CIRCUITS);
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

	/**
	 * A rail laid lies north-south unless it has no rail north or south of it and one east or west:
	 * then it lies east-west, and so does such a neighbour with no rail north or south of it.
	 */
	@Override
	public void onBlockAdded(com.google.code.ai.speech.client.code.render.World world,
		com.google.code.ai.speech.client.code.render.BlockPos pos, com.google.code.ai.speech.client.code.render.BlockModel state)
	{
		if (railAt(world, pos, 0, -1) || railAt(world, pos, 0, 1) || !(railAt(world, pos, -1, 0) || railAt(world, pos, 1, 0)))
		{
			return;
		}
		world.setBlockState(pos, state.withProperty(getShapeProperty(), RailShape.EAST_WEST), 2);
		for (int dx = -1; dx <= 1; dx += 2)
		{
			BlockPos next = new BlockPos(pos.getX() + dx, pos.getY(), pos.getZ());
			BlockModel rail = world.getBlockState(next);
			if (railAt(world, pos, dx, 0) && !railAt(world, next, 0, -1) && !railAt(world, next, 0, 1))
			{
				world.setBlockState(next, rail.withProperty(((AbstractRailBlock) rail.getBlock()).getShapeProperty(), RailShape.EAST_WEST), 2);
			}
		}
	}

	private static boolean railAt(World world, BlockPos pos, int dx, int dz)
	{
		return world.getBlockState(new BlockPos(pos.getX() + dx, pos.getY(), pos.getZ() + dz)).getBlock() instanceof AbstractRailBlock;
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
