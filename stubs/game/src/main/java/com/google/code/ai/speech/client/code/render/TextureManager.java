package com.google.code.ai.speech.client.code.render;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * Stand-in for the game's texture manager: binding a resource makes its texture the current one.
 * The game's art is not here, so every texture is a blank (white) 16 by 16 placeholder, made at its
 * first bind.
 */
public class TextureManager
{
	private final Map<ResourceLocation, Texture> textures = new HashMap<ResourceLocation, Texture>();

	public Texture bindTexture(ResourceLocation location)
	{
		Texture texture = textures.get(location);
		if (texture == null)
		{
			texture = new Texture(GL11.glGenTextures());
			ByteBuffer white = BufferUtils.createByteBuffer(16 * 16 * 4);
			while (white.hasRemaining())
			{
				white.put((byte) -1);
			}
			white.flip();
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture.glId);
			GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, 16, 16, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, white);
			texture.setBlurMipmap(false, false);
			textures.put(location, texture);
		}
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture.glId);
		return texture;
	}
}
