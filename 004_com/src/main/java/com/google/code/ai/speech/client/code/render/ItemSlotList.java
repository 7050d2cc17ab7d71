/*
 * Shows the entries of ItemManager's item list as scrollable rows, reading the list again on every
 * size query and draw. Selection is just an index set by elementClicked, with -1 meaning none.
 * Each row draws the item's icon and overlays on the left, and its name and list position as text
 * to the right.
 */
package com.google.code.ai.speech.client.code.render;

import org.lwjgl.opengl.GL11;

class ItemSlotList extends ScrollableListBase {
    public ItemSlotList(GuiScreen screen) {
        super(Minecraft.getMinecraft(), screen.width, screen.height, 36, screen.height - 56, 30);
    }

    /**
     * This is 0 until the owning screen resets it to -1 in its init.
     */
    private int selectedIndex;

    @Override
    protected boolean isSelected(int i) {
        if(this.selectedIndex == i) return true;
        else return false;
    }

    protected int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    protected int getSize() {
        return ItemManager.getInstance().getItems().size();
    }

    @Override
    protected void elementClicked(int entryIndex, boolean doubleClick, int mouseX, int mouseY) {
        selectedIndex = entryIndex;
    }

    @Override
    protected void drawBackground() {

    }

    @Override
    protected void drawSlot(int entryIndex, int x, int y, int slotHeight, int mouseX, int mouseY) {
        // A new stack is built from the entry on every draw rather than kept between frames.
        ItemStack itemStack = new ItemStack(ItemManager.getInstance().getItems().get(entryIndex));

        // Lighting, normal rescaling and blending are set up for item rendering and turned off
        // afterwards, so the row text drawn later is unlit.
        GlStateManager.pushMatrix();
        GlStateManager.enableRescaleNormal();
        RenderHelper.enableGUIStandardItemLighting();
        GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);

        if (itemStack.getItem() != null) {
            // An exception while drawing the icon is dropped so the remaining rows still draw; the
            // overlays below are drawn either way.
            try {
                Minecraft.getMinecraft().getRenderItem().renderItemIntoGUI(itemStack, x + 4, y + 4);
            } catch (Exception e) {}
        }

        Minecraft.getMinecraft().getRenderItem().renderItemOverlays(Minecraft.getMinecraft().fontRendererObj, itemStack, x + 4, y + 4);

        RenderHelper.disableStandardItemLighting();
        GlStateManager.popMatrix();
        GlStateManager.disableRescaleNormal();
        GL11.glDisable(GL11.GL_LIGHTING);

        mc.fontRendererObj.drawString("Item: " +  ItemManager.getInstance().getItems().get(entryIndex).getName(new ItemStack(ItemManager.getInstance().getItems().get(entryIndex))), x + 31, y + 3, 0xa0a0a0);
        // This shows the row's position in the list, which shifts when an earlier item is removed.
        mc.fontRendererObj.drawString("ID: " + entryIndex, x + 31, y + 15, 0xa0a0a0);
    }
}
