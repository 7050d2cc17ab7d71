package com.google.code.ai.speech.client.code.render;

import org.lwjgl.opengl.GL11;

/** Stand-in for the game's names used by its renderers: a GL switch and the texture of dropped items. */
public final class Flag
{
	public static final int CULL_FACE = GL11.GL_CULL_FACE;
	public static final ResourceLocation TEXTURE = new ResourceLocation("textures/atlas/items.png");

	private Flag()
	{
	}
}
