package com.google.code.ai.speech.client.code.render;

import org.lwjgl.opengl.GL11;

/**
 * Stand-in for the game's loaded texture: a GL texture and its filtering (blurred = linear,
 * else nearest); {@link #restoreBlurMipmap} puts back the filtering it had before the last
 * {@link #setBlurMipmap}.
 */
public class Texture
{
	final int glId;
	private boolean blur;
	private boolean previousBlur;

	Texture(int glId)
	{
		this.glId = glId;
	}

	public void setBlurMipmap(boolean blur, boolean mipmap)
	{
		previousBlur = this.blur;
		this.blur = blur;
		applyFilter();
	}

	public void restoreBlurMipmap()
	{
		blur = previousBlur;
		applyFilter();
	}

	private void applyFilter()
	{
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, glId);
		int filter = blur ? GL11.GL_LINEAR : GL11.GL_NEAREST;
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, filter);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, filter);
	}
}
