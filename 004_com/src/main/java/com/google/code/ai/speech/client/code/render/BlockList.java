package com.google.code.ai.speech.client.code.render;

import org.lwjgl.opengl.GL11;

class BlockList extends ScrollableListBase
{
	private int selectedIndex;

	public BlockList(GuiScreen container)
	{
		super(Minecraft.getMinecraft(), container.width, container.height, 36, container.height - 56, 30);
	}

	@Override
	protected boolean isSelected(int index)
	{
		if (this.selectedIndex == index)
		{
			return true;
		}
	
		return false;
	}

	protected int getSelectedIndex()
	{
		return this.selectedIndex;
	}

	@Override
	protected int getSize()
	{
		return XRayManager.getInstance().getBlocks().size();
	}

	@Override
	protected void elementClicked(int index, boolean doubleClick, int mouseX, int mouseY)
	{
		this.selectedIndex = index;
	}

	@Override
	protected void drawBackground()
	{
	}

	@Override
	protected void drawSlot(int slotIndex, int x, int y, int slotHeight, int mouseX, int mouseY)
	{
		Block block = XRayManager.getInstance().getBlocks().get(slotIndex);
		ItemStack stack = new ItemStack(BaseBehavior.getItemFromBlock(block));
		GlStateManager.pushMatrix();
		GlStateManager.enableRescaleNormal();
		RenderHelper2.enableGUIStandardItemLighting();
		GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);

		if (stack.getItem() != null)
		{	
			try
			{
				Minecraft.getMinecraft().getRenderItem().renderItemIntoGUI(stack, x + 4, y + 4);
			}
			catch (Exception e)
			{
				
			}
		}

		Minecraft.getMinecraft().getRenderItem().renderItemOverlays(Minecraft.getMinecraft().fontRendererObj, stack, x + 4, y + 4);
		RenderHelper2.disableGUIStandardItemLighting();
		GlStateManager.popMatrix();
		GlStateManager.disableRescaleNormal();
		GL11.glDisable(GL11.GL_LIGHTING);
		mc.fontRendererObj.drawString("Block: " + XRayManager.getInstance().getBlocks().get(slotIndex).getLocalizedName(), x + 31, y + 3, 10526880);
		mc.fontRendererObj.drawString("ID: " + slotIndex, x + 31, y + 15, 10526880);
	}
}
