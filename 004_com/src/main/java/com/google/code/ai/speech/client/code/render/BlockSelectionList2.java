/*
 * Scrollable list of every block in the shared registry, one 30-pixel row each, spanning from y 36
 * to 56 pixels above the screen bottom. The list size and each row are read from the registry on
 * every call, so blocks added from other screens show up without rebuilding the list. Clicking a
 * row stores its index, which isSelected and getSelectedIndex then report.
 */
package com.google.code.ai.speech.client.code.render;

import org.lwjgl.opengl.GL11;

class BlockSelectionList2 extends ScrollableListBase {
    /**
     * Starts at 0, so the first row counts as selected before any click. It is not adjusted if the
     * registry shrinks.
     */
    private int selectedIndex;

	public BlockSelectionList2(GuiScreen screen) {
		super(Minecraft.getMinecraft(), screen.width, screen.height, 36, screen.height - 56, 30);
	}

    @Override
    protected boolean isSelected(int i) {
        if(this.selectedIndex == i) {
            return true;
        } else {
            return false;
        }
    }

    protected int getSelectedIndex() {
        return this.selectedIndex;
    }

    @Override
    protected int getSize() {
        return BlockRegistry.getRegistry().getBlocks().size();
    }

    @Override
    protected void elementClicked(int slotIndex, boolean doubleClick, int mouseX, int mouseY) {
        this.selectedIndex = slotIndex;
    }

    @Override
    protected void drawSlot(int slotIndex, int x, int y, int slotHeight, int mouseX, int mouseY) {
        Block block = BlockRegistry.getRegistry().getBlocks().get(slotIndex);
        ItemStack stack = new ItemStack(BaseBehavior.getItemStack(block));
        GlStateManager.pushMatrix();
        GlStateManager.enableBlend();
        RenderHelper2.enableGUIStandardItemLighting();
        GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        if (stack.getItem() != null) {
        	try {
            Minecraft.getMinecraft().getRenderItem().renderItemIntoGUI(stack, x + 4, y + 4);
        	} catch (Exception e) {
        		// Ignore
        	}
        }
        // Overlays use the same x+4, y+4 offset as the icon, so both line up inside the row.
        Minecraft.getMinecraft().getRenderItem().renderItemOverlays(Minecraft.getMinecraft().fontRenderer, stack, x + 4, y + 4);
        RenderHelper2.disableStandardItemLighting();
        GlStateManager.disableBlend();
        GlStateManager.popMatrix();

        GL11.glDisable(GL11.GL_LIGHTING);
        this.mc.fontRenderer.drawString("Block: " + BlockRegistry.getRegistry().getBlocks().get(slotIndex).getLocalizedName(), x + 31, y + 3, 0xa0a0a0);
        // Shows the row's position in the registry list, not the block's own id.
        this.mc.fontRenderer.drawString("ID: " + slotIndex, x + 31, y + 15, 0xa0a0a0);
    }

    @Override
    protected void drawBackground() {
    }
}
