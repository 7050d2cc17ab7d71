package com.google.code.ai.speech.client.code.render;

import org.lwjgl.util.vector.Vector3f;

import org.lwjgl.opengl.GL11;

/** Stand-in for the game's item model transform for one place: turn (degrees), shift and scale. */
public class ItemTransform
{
	public final Vector3f rotation;
	public final Vector3f translation;
	public final Vector3f scale;

	public ItemTransform(Vector3f rotation, Vector3f translation, Vector3f scale)
	{
		this.rotation = rotation;
		this.translation = translation;
		this.scale = scale;
	}

	public void apply()
	{
		GL11.glTranslatef(translation.x, translation.y, translation.z);
		GL11.glRotatef(rotation.y, 0f, 1f, 0f);
		GL11.glRotatef(rotation.x, 1f, 0f, 0f);
		GL11.glRotatef(rotation.z, 0f, 0f, 1f);
		GL11.glScalef(scale.x, scale.y, scale.z);
	}
}
