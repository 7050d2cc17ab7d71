package com.google.code.ai.speech.client.code.render;

import org.lwjgl.opengl.GL11;

/**
 * Stand-in for the game's item renderer in the world: an item's model (three-dimensional for a
 * block's item) and its drawing, a blank unit cube or square centred on the origin (the game's art
 * is not here).
 */
public class ItemRenderer
{
	public RenderState getRenderState(ItemStack stack, World world, LivingEntity entity)
	{
		return new RenderState(new BakedModel(stack.getItem() != null && stack.getItem().getBlock() != null));
	}

	public void renderItem(ItemStack stack, RenderState renderState)
	{
		if (stack.isEmpty())
		{
			return;
		}
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glNormal3f(0f, 0f, 1f);
		GL11.glVertex3f(-0.5f, -0.5f, 0f);
		GL11.glVertex3f(0.5f, -0.5f, 0f);
		GL11.glVertex3f(0.5f, 0.5f, 0f);
		GL11.glVertex3f(-0.5f, 0.5f, 0f);
		if (renderState.isInventory())
		{
			BlockRenderer.cube(-0.5f, -0.5f, -0.5f, 0.5f, 0.5f, 0.5f);
		}
		GL11.glEnd();
	}
}
