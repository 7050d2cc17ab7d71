package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's quad helpers: the side a quad of the 7-int block vertex layout faces. */
public final class VertexUtil
{
	private VertexUtil()
	{
	}

	/** The side nearest to the normal of the first three vertices (counter-clockwise seen from outside). */
	public static EnumFacing getFacingFromVertexData(int[] data)
	{
		int stride = data.length / 4;
		float[] p = new float[9];
		for (int v = 0; v < 3; v++)
		{
			for (int c = 0; c < 3; c++)
			{
				p[v * 3 + c] = Float.intBitsToFloat(data[v * stride + c]);
			}
		}
		float ax = p[3] - p[0], ay = p[4] - p[1], az = p[5] - p[2];
		float bx = p[6] - p[3], by = p[7] - p[4], bz = p[8] - p[5];
		float nx = ay * bz - az * by, ny = az * bx - ax * bz, nz = ax * by - ay * bx;
		EnumFacing best = EnumFacing.UP;
		float bestDot = -Float.MAX_VALUE;
		for (EnumFacing facing : EnumFacing.values())
		{
			float dot = nx * facing.getXOffset() + ny * facing.getYOffset() + nz * facing.getZOffset();
			if (dot > bestDot)
			{
				bestDot = dot;
				best = facing;
			}
		}
		return best;
	}
}
