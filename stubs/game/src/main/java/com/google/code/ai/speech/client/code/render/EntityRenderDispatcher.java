package com.google.code.ai.speech.client.code.render;

import org.lwjgl.opengl.GL11;

import com.mojang.authlib.GameProfile;

/**
 * Stand-in for the game's skull renderer: a head (a blank 8 pixel cube, without the game's art or
 * the owner's skin) standing on the floor at (x, y, z), or against the wall on a side, turned by
 * {@code rotation} degrees.
 */
public class EntityRenderDispatcher
{
	public static EntityRenderDispatcher instance = new EntityRenderDispatcher();

	public void renderSkull(float x, float y, float z, EnumFacing facing, float rotation, int skullType, GameProfile profile, int destroyStage,
		float animateTicks)
	{
		GL11.glPushMatrix();
		GL11.glTranslatef(x + 0.5f, y, z + 0.5f);
		if (facing != EnumFacing.UP)
		{
			GL11.glTranslatef(-facing.getXOffset() * 0.25f, 0.25f, -facing.getZOffset() * 0.25f);
		}
		GL11.glRotatef(rotation, 0f, 1f, 0f);
		GL11.glBegin(GL11.GL_QUADS);
		BlockRenderer.cube(-0.25f, 0f, -0.25f, 0.25f, 0.5f, 0.25f);
		GL11.glEnd();
		GL11.glPopMatrix();
	}
}
