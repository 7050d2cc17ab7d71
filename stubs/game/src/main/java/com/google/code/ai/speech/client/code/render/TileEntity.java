package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's block entity: data that a block keeps at its place in a world. */
public class TileEntity extends BlockEntity
{
	protected World world;
	protected BlockPos pos;

	public void setWorldAndPos(World world, BlockPos pos)
	{
		this.world = world;
		this.pos = pos;
	}

	public World getWorld()
	{
		return world;
	}

	public BlockPos getPos()
	{
		return pos;
	}

	// What a block entity holds and shows (a spawner's entity), or null.

	protected LivingEntity holder;

	public LivingEntity getHolder()
	{
		return holder;
	}

	public void setHolder(LivingEntity holder)
	{
		this.holder = holder;
	}
}
