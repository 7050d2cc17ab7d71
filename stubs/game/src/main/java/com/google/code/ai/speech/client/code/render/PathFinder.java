package com.google.code.ai.speech.client.code.render;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's path finder: the shortest walk over the positions the node evaluator
 * offers, each one that the navigator finds clear for the entity's height, within a range.
 */
public class PathFinder
{
	private final NodeEvaluator nodeEvaluator;

	public PathFinder(NodeEvaluator nodeEvaluator)
	{
		this.nodeEvaluator = nodeEvaluator;
	}

	/** The path from {@code start} to {@code target}, or null when there is none within {@code range} blocks. */
	public Path findPath(PathNavigation navigation, BlockPos start, BlockPos target, int range)
	{
		Map<BlockPos, BlockPos> cameFrom = new HashMap<BlockPos, BlockPos>();
		Deque<BlockPos> open = new ArrayDeque<BlockPos>();
		cameFrom.put(start, start);
		open.add(start);
		while (!open.isEmpty())
		{
			BlockPos pos = open.poll();
			if (pos.equals(target))
			{
				List<BlockPos> points = new ArrayList<BlockPos>();
				for (BlockPos p = pos; !p.equals(start); p = cameFrom.get(p))
				{
					points.add(p);
				}
				Collections.reverse(points);
				return new Path(points);
			}
			for (BlockPos next : nodeEvaluator.neighbours(pos))
			{
				if (!cameFrom.containsKey(next) && next.distanceSq(start) <= range * range && clear(navigation, next))
				{
					cameFrom.put(next, pos);
					open.add(next);
				}
			}
		}
		return null;
	}

	private boolean clear(PathNavigation navigation, BlockPos pos)
	{
		for (int dy = 0; dy < Math.max(1, (int) Math.ceil(navigation.entity.height)); dy++)
		{
			if (!navigation.isPositionClear(pos.up(dy)))
			{
				return false;
			}
		}
		return true;
	}
}
