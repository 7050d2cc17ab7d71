package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's item lighting helper under the name some of the mod's files use ({@link RenderHelper}). */
public class RenderHelper2 extends RenderHelper
{
	private RenderHelper2()
	{
	}

	// The item light under the names one of the mod's files uses.

	public static void disableLighting()
	{
		disableStandardItemLighting();
	}

	public static void enableLighting()
	{
		enableStandardItemLighting();
	}
}
