package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's item renderer in screens: an item's icon is a blank 16 by 16
 * placeholder (the game's art is not here), and a stack of more than one shows its count.
 */
public class RenderItem extends Gui
{
	public void renderItemIntoGUI(ItemStack stack, int x, int y)
	{
		if (stack == null || stack.getItem() == null)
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
