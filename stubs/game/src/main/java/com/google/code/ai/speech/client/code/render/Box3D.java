package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's box of whole block coordinates (both corners inside). */
public class Box3D
{
	public int minX;
	public int minY;
	public int minZ;
	public int maxX;
	public int maxY;
	public int maxZ;

	public Box3D(int minX, int minY, int minZ, int maxX, int maxY, int maxZ)
	{
		this.minX = minX;
		this.minY = minY;
		this.minZ = minZ;
		this.maxX = maxX;
		this.maxY = maxY;
		this.maxZ = maxZ;
	}

	public void move(int dx, int dy, int dz)
	{
		minX += dx;
		minY += dy;
		minZ += dz;
		maxX += dx;
		maxY += dy;
		maxZ += dz;
	}

	public boolean contains(com.google.code.ai.speech.client.code.mc.BlockPos pos)
	{
		return pos.getX() >= minX && pos.getX() <= maxX && pos.getY() >= minY && pos.getY() <= maxY && pos.getZ() >= minZ
			&& pos.getZ() <= maxZ;
	}

	public int[] toArray()
	{
		return new int[] {minX, minY, minZ, maxX, maxY, maxZ};
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof Box3D && java.util.Arrays.equals(((Box3D) o).toArray(), toArray());
	}

	@Override
	public int hashCode()
	{
		return java.util.Arrays.hashCode(toArray());
	}

	@Override
	public String toString()
	{
		return "(" + minX + " " + minY + " " + minZ + " -> " + maxX + " " + maxY + " " + maxZ + ")";
	}
}
