package com.google.code.ai.speech.client.code.render;

import org.lwjgl.opengl.GL11;

/**
 * Stand-in for the game's item renderer in screens: an item's icon is a blank 16 by 16
 * placeholder (the game's art is not here) or a built-in item drawn 16 pixels to the block
 * ({@link ItemRenderer#renderBuiltIn}), and a stack of more than one shows its count.
 */
public class RenderItem extends Gui
{
	public void renderItemIntoGUI(ItemStack stack, int x, int y)
	{
		if (stack == null || stack.getItem() == null)
		{
			return;
		}
		GL11.glPushMatrix();
		GL11.glTranslatef(x + 8, y + 8, 100f);
		GL11.glScalef(16f, -16f, 16f);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		boolean builtIn = ItemRenderer.renderBuiltIn(stack);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glPopMatrix();
		if (builtIn)
		{
			return;
		}
		drawRect(x, y, x + 16, y + 16, 0xFF8B8B8B);
		drawRect(x + 1, y + 1, x + 15, y + 15, 0xFFC6C6C6);
	}

	public void renderItemOverlays(FontRenderer fontRenderer, ItemStack stack, int x, int y)
	{
		if (stack != null && stack.getItem() != null && stack.stackSize != 1)
		{
			String count = String.valueOf(stack.stackSize);
			fontRenderer.drawStringWithShadow(count, x + 17 - fontRenderer.getStringWidth(count), y + 9, 0xFFFFFF);
		}
	}
}
