package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's two directions along an axis. */
public enum AxisDirection
{
	POSITIVE(1), NEGATIVE(-1);

	private final int offset;

	AxisDirection(int offset)
	{
		this.offset = offset;
	}

	public int getOffset()
	{
		return offset;
	}
}
