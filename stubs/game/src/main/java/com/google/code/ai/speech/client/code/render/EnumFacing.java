package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's six directions. Horizontal ones have an angle index (south 0, west 1,
 * north 2, east 3, as yaw 0, 90, 180, 270 faces); {@link #getFacing()} is the opposite direction and
 * {@link #getDimension()} the next one clockwise seen from above.
 */
public enum EnumFacing
{
	DOWN(0, -1, 0, -1), UP(0, 1, 0, -1), NORTH(0, 0, -1, 2), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 1), EAST(1, 0, 0, 3);

	private final int dx;
	private final int dy;
	private final int dz;
	private final int horizontalIndex;

	EnumFacing(int dx, int dy, int dz, int horizontalIndex)
	{
		this.dx = dx;
		this.dy = dy;
		this.dz = dz;
		this.horizontalIndex = horizontalIndex;
	}

	public int getXOffset()
	{
		return dx;
	}

	public int getYOffset()
	{
		return dy;
	}

	public int getZOffset()
	{
		return dz;
	}

	public int getHorizontalAngle()
	{
		return horizontalIndex;
	}

	public Axis getAxis()
	{
		return dx != 0 ? Axis.X : dy != 0 ? Axis.Y : Axis.Z;
	}

	public AxisDirection getAxisDirection()
	{
		return dx + dy + dz > 0 ? AxisDirection.POSITIVE : AxisDirection.NEGATIVE;
	}

	/** The opposite direction. */
	public EnumFacing getFacing()
	{
		switch (this)
		{
			case DOWN: return UP;
			case UP: return DOWN;
			case NORTH: return SOUTH;
			case SOUTH: return NORTH;
			case WEST: return EAST;
			default: return WEST;
		}
	}

	/** The next horizontal direction clockwise seen from above (north, east, south, west). */
	public EnumFacing getDimension()
	{
		switch (this)
		{
			case NORTH: return EAST;
			case EAST: return SOUTH;
			case SOUTH: return WEST;
			case WEST: return NORTH;
			default: return this;
		}
	}

	/** The horizontal direction of an angle index (0 south, 1 west, 2 north, 3 east). */
	public static EnumFacing getHorizontal(int index)
	{
		switch (index & 3)
		{
			case 0: return SOUTH;
			case 1: return WEST;
			case 2: return NORTH;
			default: return EAST;
		}
	}
}
