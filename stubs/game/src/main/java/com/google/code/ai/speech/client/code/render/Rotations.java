package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's three angles (degrees) of a posed part. */
public class Rotations
{
	private final float x;
	private final float y;
	private final float z;

	public Rotations(float x, float y, float z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public float getX()
	{
		return x;
	}

	public float getY()
	{
		return y;
	}

	public float getZ()
	{
		return z;
	}
}
