package com.google.code.ai.speech.client.code.render;

import org.lwjgl.opengl.GL11;

/** Stand-in for the game's drawing helpers of screens and widgets: filled rectangles and text. */
public class Gui
{
	public static void drawRect(int left, int top, int right, int bottom, int color)
	{
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		int alpha = color >>> 24;
		// Here an alpha byte of 0 draws opaque, where the game's drawRect draws it fully
		// transparent.
		GL11.glColor4f((color >> 16 & 255) / 255f, (color >> 8 & 255) / 255f, (color & 255) / 255f, alpha == 0 ? 1f : alpha / 255f);
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glVertex2f(left, bottom);
		GL11.glVertex2f(right, bottom);
		GL11.glVertex2f(right, top);
		GL11.glVertex2f(left, top);
		GL11.glEnd();
		GL11.glColor4f(1f, 1f, 1f, 1f);
	}

	public void drawCenteredString(FontRenderer fontRenderer, String text, int x, int y, int color)
	{
		fontRenderer.drawStringWithShadow(text, x - fontRenderer.getStringWidth(text) / 2, y, color);
	}

	public void drawString(FontRenderer fontRenderer, String text, int x, int y, int color)
	{
		fontRenderer.drawStringWithShadow(text, x, y, color);
	}
}
