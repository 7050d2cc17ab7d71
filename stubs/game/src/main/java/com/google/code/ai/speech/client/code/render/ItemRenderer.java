package com.google.code.ai.speech.client.code.render;

import java.util.function.Consumer;

import org.lwjgl.opengl.GL11;

/**
 * Stand-in for the game's item renderer in the world: an item's model (three-dimensional for a
 * block's item) and its drawing, a blank unit cube or square centred on the origin (the game's art
 * is not here). The game's built-in items (chest, trapped chest, banner, shield, skull, dyed boxes)
 * are drawn by the renderer that the mod's start sets ({@link #setBuiltInRenderer}).
 */
public class ItemRenderer
{
	private static Consumer<ItemStack> builtInRenderer;

	public static void setBuiltInRenderer(Consumer<ItemStack> renderer)
	{
		builtInRenderer = renderer;
	}

	/** Draws a built-in item centred on the origin; false (nothing drawn) for any other item. */
	static boolean renderBuiltIn(ItemStack stack)
	{
		BaseBehavior item = stack.getItem();
		Block block = item.getBlock();
		if (builtInRenderer == null || item != ItemIds.ENTITY && item != ItemIds.BLOCK_ENTITY && item != ItemIds.SKULL && block != Constants.CHEST
			&& block != Constants.TRAP && !(block instanceof BlockItem))
		{
			return false;
		}
		GL11.glPushMatrix();
		GL11.glTranslatef(-0.5f, -0.5f, -0.5f);
		builtInRenderer.accept(stack);
		GL11.glPopMatrix();
		return true;
	}

	public RenderState getRenderState(ItemStack stack, World world, LivingEntity entity)
	{
		return new RenderState(new BakedModel(stack.getItem() != null && stack.getItem().getBlock() != null));
	}

	public void renderItem(ItemStack stack, RenderState renderState)
	{
		if (stack.isEmpty() || renderBuiltIn(stack))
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
