/*
 * Scrolling list with one row per block in BlockRegistry, each showing its item icon, localized
 * name and position in the list. The row count and row contents are read from the registry on
 * every call, so changes to the registry appear without rebuilding the list. Clicking a row stores
 * its index, which isSelected and getSelectedIndex then report.
 */
package com.google.code.ai.speech.client.code.render;

import org.lwjgl.opengl.GL11;

class BlockSelectionList extends ScrollableListBase {
    /**
     * This starts at 0, so the first row reports as selected before any click, even when the
     * registry is empty.
     */
    private int selectedIndex;

    public BlockSelectionList(GuiScreen screen) {
        // Passes top 36, bottom screen height minus 56 and a row height of 30 to the base list.
        super(
            Minecraft.getMinecraft(),
            screen.width,
            screen.height,
            36,
            screen.height - 56,
            30);
    }

    @Override
    protected boolean isSelected(int slotIndex) {
        if (selectedIndex == slotIndex) {
            return true;
        }
        return false;
    }
    
    protected int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    protected int getSize() {
        return BlockRegistry.getRegistry()
            .getBlockList()
            .size();
    }

    @Override
    protected void elementClicked(int slotIndex, boolean doubleClick, int mouseX, int mouseY) {
        // Single and double clicks both just record the index.
        selectedIndex = slotIndex;
    }

    @Override
    protected void drawSlot(int slotIndex, int x, int y, int slotHeight, int mouseX, int mouseY) {
        Block block = BlockRegistry.getRegistry()
            .getBlockList()
            .get(slotIndex);

        ItemStack itemStack = new ItemStack(BaseBehavior.getItemForBlock(block));

        GlStateManager.pushMatrix();
        GlStateManager.enableBlend();
        RenderHelper2.enableStandardItemLighting();
        GlStateManager.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        if (itemStack.getItem() != null) {
            try {
                Minecraft.getMinecraft()
                    .getRenderItem()
                    .renderItemIntoGUI(itemStack, x + 4, y + 4);
            } catch (Exception e) {
            }
        }
        // Overlays are drawn at the same x + 4, y + 4 offset as the icon so the two line up.
        Minecraft.getMinecraft()
            .getRenderItem()
            .renderItemOverlays(
                Minecraft.getMinecraft().fontRenderer,
                itemStack,
                x + 4,
                y + 4);
        RenderHelper2.disableStandardItemLighting();
        GlStateManager.popMatrix();
        GlStateManager.disableBlend();
        GL11.glDisable(GL11.GL_LIGHTING);

        // Text starts at x + 31, to the right of the icon, and the two lines at y + 3 and y + 15
        // fit inside the 30-pixel row.
        mc.fontRenderer.drawString(
            "Block: " + BlockRegistry.getRegistry()
                .getBlockList()
                .get(slotIndex)
                .getLocalizedName(),
            x + 31,
            y + 3,
            0xa0a0a0);
        // The "ID" shown is the row's position in the registry list, not a value read from the
        // block.
        mc.fontRenderer.drawString("ID: " + (slotIndex), x + 31, y + 15, 0xa0a0a0);
    }

    @Override
    protected void drawBackground() {
    }
}
