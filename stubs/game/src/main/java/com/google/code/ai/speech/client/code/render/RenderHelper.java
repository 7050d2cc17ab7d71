package com.google.code.ai.speech.client.code.render;

import org.lwjgl.opengl.GL11;

/** Stand-in for the game's item lighting helper: switches the fixed-function light used for items on and off. */
public class RenderHelper
{
	public static void enableStandardItemLighting()
	{
		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_LIGHT0);
		GL11.glEnable(GL11.GL_COLOR_MATERIAL);
	}

	public static void enableGUIStandardItemLighting()
	{
		enableStandardItemLighting();
	}

	public static void disableStandardItemLighting()
	{
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_LIGHT0);
		GL11.glDisable(GL11.GL_COLOR_MATERIAL);
	}

	public static void disableGUIStandardItemLighting()
	{
		disableStandardItemLighting();
	}

	// The texture unit that texture calls go to.

	public static final int defaultTexUnit = org.lwjgl.opengl.GL13.GL_TEXTURE0;

	public static void setActiveTexture(int texture)
	{
		org.lwjgl.opengl.GL13.glActiveTexture(texture);
		org.lwjgl.opengl.GL13.glClientActiveTexture(texture);
	}
}
