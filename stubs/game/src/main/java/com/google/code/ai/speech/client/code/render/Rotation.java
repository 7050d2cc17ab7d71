package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's quarter turns seen from above. */
public enum Rotation
{
	NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

	/** The direction turned by this rotation; up and down stay. */
	public EnumFacing rotate(EnumFacing facing)
	{
		if (facing.getAxis() == Axis.Y)
		{
			return facing;
		}
		switch (this)
		{
			case CLOCKWISE_90: return facing.getDimension();
			case CLOCKWISE_180: return facing.getFacing();
			case COUNTERCLOCKWISE_90: return facing.getDimension().getFacing();
			default: return facing;
		}
	}
}
