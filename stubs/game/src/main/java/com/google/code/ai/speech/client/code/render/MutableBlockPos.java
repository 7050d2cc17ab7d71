package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's position that a search moves around without making new ones. */
public class MutableBlockPos extends BlockPos
{
	public MutableBlockPos()
	{
		super(0, 0, 0);
	}

	public MutableBlockPos set(int x, int y, int z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}
}
