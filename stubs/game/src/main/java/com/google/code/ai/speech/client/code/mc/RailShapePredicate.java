package com.google.code.ai.speech.client.code.mc;

import java.util.function.Predicate;

/** Stand-in for the game's filter of the shapes a powered rail may take: straight or sloped, no curves. */
public class RailShapePredicate implements Predicate<RailShape>
{
	@Override
	public boolean test(RailShape shape)
	{
		return shape != RailShape.NORTH_EAST && shape != RailShape.NORTH_WEST && shape != RailShape.SOUTH_EAST
			&& shape != RailShape.SOUTH_WEST;
	}
}
