package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's texture sprite: a region of the texture atlas. {@link #mapU} takes a
 * coordinate within the sprite (0 to 16) to the atlas, {@link #unmapU} back.
 */
public class TransformMatrix
{
	private final float minU;
	private final float maxU;
	private final float minV;
	private final float maxV;

	public TransformMatrix(float minU, float maxU, float minV, float maxV)
	{
		this.minU = minU;
		this.maxU = maxU;
		this.minV = minV;
		this.maxV = maxV;
	}

	public float mapU(float u)
	{
		return minU + (maxU - minU) * u / 16f;
	}

	public float mapV(float v)
	{
		return minV + (maxV - minV) * v / 16f;
	}

	public float unmapU(float u)
	{
		return (u - minU) / (maxU - minU) * 16f;
	}

	public float unmapV(float v)
	{
		return (v - minV) / (maxV - minV) * 16f;
	}
}
