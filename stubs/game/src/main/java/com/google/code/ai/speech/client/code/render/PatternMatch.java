package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's found block pattern: where it lies. */
public class PatternMatch
{
	private final BlockPos origin;

	public PatternMatch(BlockPos origin)
	{
		this.origin = origin;
	}

	public BlockPos getOrigin()
	{
		return origin;
	}
}
