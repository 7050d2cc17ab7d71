package com.google.code.ai.speech.client.code.render;

import java.util.List;

/**
 * Stand-in for the game's path: block positions to walk through, and the index of the next one
 * ({@link #getBottomY}); {@link #getTopY} is the number of positions.
 */
public class Path
{
	private final List<BlockPos> points;
	private int index;

	public Path(List<BlockPos> points)
	{
		this.points = points;
	}

	/** The middle of the floor of position {@code index}, where the entity walks to. */
	public PathNode getNode(Entity entity, int index)
	{
		BlockPos pos = points.get(index);
		return new PathNode(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
	}

	public int getBottomY()
	{
		return index;
	}

	public int getTopY()
	{
		return points.size();
	}

	/** The next position is reached: it is cleared from what is left to walk. */
	public void clearPath()
	{
		index++;
	}

	public void setNodeIndex(int index)
	{
		this.index = index;
	}

	public boolean isFinished()
	{
		return index >= points.size();
	}
}
