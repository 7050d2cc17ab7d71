package com.google.code.ai.speech.client.code.render;

/** The launched game's world and a player who holds items and clicks at the faces of blocks. */
public abstract class WorldTestBase extends GameTestBase
{
	protected World world()
	{
		return game.player.tree;
	}

	protected void set(String block, int x, int y, int z)
	{
		world().setBlockState(new BlockPos(x, y, z), Block.getBlockFromName(block).getDefaultState(), 3);
	}

	protected BlockModel state(int x, int y, int z)
	{
		return world().getBlockState(new BlockPos(x, y, z));
	}

	protected ItemStack hold(String item, int count)
	{
		ItemStack stack = new ItemStack(BaseBehavior.getByName(item), count);
		game.player.setHeldItem(EnumHand.MAIN_HAND, stack);
		return stack;
	}

	protected void stand(double x, double y, double z)
	{
		game.player.setPosition(x, y, z);
	}

	/** Looks at the middle of a face of the block and right-clicks. */
	protected ResultType useOn(int x, int y, int z, EnumFacing face)
	{
		game.lookAt(x + 0.5 + face.getXOffset() * 0.49, y + 0.5 + face.getYOffset() * 0.49, z + 0.5 + face.getZOffset() * 0.49);
		return game.rightClick();
	}

	protected <T> java.util.List<T> entities(Class<T> type)
	{
		java.util.List<T> found = new java.util.ArrayList<T>();
		for (Entity entity : world().entities)
		{
			if (type.isInstance(entity))
			{
				found.add(type.cast(entity));
			}
		}
		return found;
	}
}
