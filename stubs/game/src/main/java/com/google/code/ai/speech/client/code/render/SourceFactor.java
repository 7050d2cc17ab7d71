package com.google.code.ai.speech.client.code.render;

import org.lwjgl.opengl.GL11;

/** Stand-in for the game's blend source factors, each with its GL value. */
public enum SourceFactor
{
	ONE(GL11.GL_ONE),
	ZERO(GL11.GL_ZERO),
	SRC_ALPHA(GL11.GL_SRC_ALPHA),
	ONE_MINUS_SRC_ALPHA(GL11.GL_ONE_MINUS_SRC_ALPHA);

	public final int factor;

	SourceFactor(int factor)
	{
		this.factor = factor;
	}
}
