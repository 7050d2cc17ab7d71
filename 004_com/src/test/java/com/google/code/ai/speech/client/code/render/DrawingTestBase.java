package com.google.code.ai.speech.client.code.render;

import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/** The game with the mod's start; draws a frame and counts what was drawn over the sky. */
public abstract class DrawingTestBase extends GameTestBase
{
	/** Pixels unlike the sky after a frame (the world view) and then {@code draw} in front of a perspective camera. */
	protected int drawn(Runnable draw)
	{
		game.drawFrame();
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		GL11.glFrustum(-0.1, 0.1, -0.056, 0.056, 0.1, 100);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();
		GL11.glTranslatef(0f, -0.5f, -4f);
		draw.run();
		ByteBuffer pixels = BufferUtils.createByteBuffer(game.displayWidth * game.displayHeight * 4);
		GL11.glReadPixels(0, 0, game.displayWidth, game.displayHeight, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
		int count = 0;
		for (int i = 0; i < game.displayWidth * game.displayHeight; i++)
		{
			if (Math.abs((pixels.get() & 255) - 77) > 3 | Math.abs((pixels.get() & 255) - 128) > 3 | Math.abs((pixels.get() & 255) - 204) > 3)
			{
				count++;
			}
			pixels.get();
		}
		return count;
	}

	protected int drawnWorld()
	{
		return drawn(() -> {});
	}
}
