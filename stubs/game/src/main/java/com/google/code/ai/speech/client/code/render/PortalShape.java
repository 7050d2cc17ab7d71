package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's found portal: the way its base faces, its top corner, width and height. */
public class PortalShape
{
	private final EnumFacing base;
	private final BlockPos frontTopLeft;
	private final int width;
	private final int height;

	public PortalShape(EnumFacing base, BlockPos frontTopLeft, int width, int height)
	{
		this.base = base;
		this.frontTopLeft = frontTopLeft;
		this.width = width;
		this.height = height;
	}

	public EnumFacing getBase()
	{
		return base;
	}

	public BlockPos getFrontTopLeft()
	{
		return frontTopLeft;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}
}
