/*
 * Lists the managed items in a scrolling list. From here the user can open AddBlockScreen to add
 * an item, remove the selected item, or go back to the screen this one was opened from. The list
 * holds the selection as an index into ItemManager's item list. Removal reads that index, deletes
 * the matching item, then clears the selection to -1. updateButtonStates keeps Remove disabled
 * while nothing is selected or the list is empty.
 */
package com.google.code.ai.speech.client.code.render;

import org.lwjgl.input.Keyboard;

public class ItemManagerScreen extends BaseScreen {
    private GuiScreen parentScreen;
    private ItemSlotList itemList;

    public ItemManagerScreen(GuiScreen screen) {
        super(screen);
        parentScreen = screen;
    }

    @Override
    protected void init() {
        // The list is rebuilt each time init runs, so its selection starts over; -1 is the value
        // meaning no row is selected.
        itemList = new ItemSlotList(this);
        itemList.setSlotMargin(7, 8);
        itemList.elementClicked(-1, false, 0, 0); // reset selection to nothing.
        buttonList.clear();

        int groupLength = 200;

        // Add and Remove each take half of groupLength minus 2, leaving a 4-pixel gap centred on
        // the screen; with width 320 they span 60–158 and 162–260, and Back spans 60–260 below
        // them.
        buttonList.add(new ButtonWidget(0, width / 2 - groupLength / 2, height - 52, (groupLength / 2) - 2, 20, "Add item"));
        buttonList.add(new ButtonWidget(1, width / 2 + 2, height - 52, (groupLength / 2) - 2, 20, "Remove"));
        buttonList.add(new ButtonWidget(2, width / 2 - groupLength / 2, height - 28, groupLength, 20, "Back"));
    }


    @Override
    protected void actionPerformed(ButtonWidget button) {
        if (button.enabled) {
            if (button.id == 0) {
                // This screen is passed as the parent of AddBlockScreen.
                this.mc.displayGuiScreen(new AddBlockScreen(this));
            } else if (button.id == 1) {
                int index = itemList.getSelectedIndex();
                // The selected index is used directly as a position in the item list, so it must
                // be valid; Remove is only enabled when it is not -1 and the list is not empty.
                ItemManager.getInstance().removeItem(ItemManager.getInstance().getItems().get(index));
                // Cleared so the old index does not go on pointing at whichever item moved into
                // that position.
                itemList.elementClicked(-1, false, 0, 0);
            } else if (button.id == 2) {
                this.mc.displayGuiScreen(parentScreen);
            }
        }
    }

    /**
     * Remove is index 1 in buttonList because init adds it second.
     */
    @Override
    protected void updateButtonStates() {
        (buttonList.get(1)).enabled = itemList.getSelectedIndex() != -1 && !ItemManager.getInstance().getItems().isEmpty();
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {}

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        // Escape key returns to the parent screen
        if(keyCode == Keyboard.KEY_ESCAPE) {
            this.mc.displayGuiScreen(parentScreen);
        }
    }

    @Override
    protected void mouseReleased(int mouseX, int mouseY, int state) {}

    @Override
    protected void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // The background is drawn first, then the list, then the title and the live item count on
        // top.
        drawDefaultBackground();
        itemList.drawScreen(mouseX, mouseY, partialTicks);
        drawCenteredString(fontRendererObj, "Auto-Eject Item Manager", width / 2, 8, 0xffffff);
        drawCenteredString(fontRendererObj, "Items: " + ItemManager.getInstance().getItems().size(), width / 2, 20, 0xffffff);
    }

    @Override
    public void onGuiClosed() {
        // The list is notified before the base screen.
        itemList.onGuiClosed();
        super.onGuiClosed();
    }

}
