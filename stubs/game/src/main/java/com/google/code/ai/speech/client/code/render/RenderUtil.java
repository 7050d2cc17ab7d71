package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's drawing helpers: the twelve edges of a box as one line strip in a buffer. */
public final class RenderUtil
{
	private RenderUtil()
	{
	}

	public static void drawBox(BufferBuilder buffer, double minX, double minY, double minZ, double maxX, double maxY, double maxZ,
		float red, float green, float blue, float alpha)
	{
		// Around the bottom, up, around the top, then the three other uprights (each drawn down and up again).
		double[][] path = {
			{minX, minY, minZ}, {maxX, minY, minZ}, {maxX, minY, maxZ}, {minX, minY, maxZ}, {minX, minY, minZ},
			{minX, maxY, minZ}, {maxX, maxY, minZ}, {maxX, maxY, maxZ}, {minX, maxY, maxZ}, {minX, maxY, minZ},
			{minX, maxY, maxZ}, {minX, minY, maxZ}, {minX, maxY, maxZ}, {maxX, maxY, maxZ}, {maxX, minY, maxZ},
			{maxX, maxY, maxZ}, {maxX, maxY, minZ}, {maxX, minY, minZ}};
		// The strip is joined to the previous one by an invisible segment.
		buffer.pos(minX, minY, minZ).color(red, green, blue, 0f).endVertex();
		for (double[] p : path)
		{
			buffer.pos(p[0], p[1], p[2]).color(red, green, blue, alpha).endVertex();
		}
		buffer.pos(maxX, minY, minZ).color(red, green, blue, 0f).endVertex();
	}
}
