package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's render state of a ring-shaped entity: the angles its model opens between. */
public class RingState extends Entity implements ModelState
{
	public float minAngle;
	public float maxAngle;

	public RingState(World world, float minAngle, float maxAngle)
	{
		super(world);
		this.minAngle = minAngle;
		this.maxAngle = maxAngle;
	}
}
