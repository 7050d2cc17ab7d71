package com.google.code.ai.speech.client.code.mc;

/**
 * Stand-in for the game's block position under the name the rail code uses: three whole
 * coordinates. The game's positions ({@code render.BlockPos}) extend it; two positions are equal
 * when their coordinates are.
 */
public class BlockPos
{
	protected int x;
	protected int y;
	protected int z;

	public BlockPos(int x, int y, int z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getZ()
	{
		return z;
	}

	public BlockPos up()
	{
		return new BlockPos(x, y + 1, z);
	}

	public BlockPos down()
	{
		return new BlockPos(x, y - 1, z);
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof BlockPos))
		{
			return false;
		}
		BlockPos p = (BlockPos) o;
		return p.x == x && p.y == y && p.z == z;
	}

	@Override
	public int hashCode()
	{
		return (y + z * 31) * 31 + x;
	}

	@Override
	public String toString()
	{
		return "(" + x + "," + y + "," + z + ")";
	}
}
