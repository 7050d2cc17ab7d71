package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's item lighting helper under the name and method names one of the mod's files uses. */
public class ItemLighting extends RenderHelper
{
	private ItemLighting()
	{
	}

	public static void enableGuiItemLighting()
	{
		enableGUIStandardItemLighting();
	}

	public static void disableItemLighting()
	{
		disableStandardItemLighting();
	}
}
