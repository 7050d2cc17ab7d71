package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's point in space (a path node, the end of a ray). */
public class PathNode
{
	public final double x;
	public final double y;
	public final double z;

	public PathNode(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** The square of the distance to the other point. */
	public double distanceTo(PathNode other)
	{
		double dx = other.x - x;
		double dy = other.y - y;
		double dz = other.z - z;
		return dx * dx + dy * dy + dz * dz;
	}

	@Override
	public String toString()
	{
		return "(" + x + ", " + y + ", " + z + ")";
	}
}
