/*
 * Lets the user type a block name or numeric id, previews the matching block's item icon, and on
 * confirmation adds that block to the BlockRegistry before returning to the parent screen. The
 * draw pass turns the typed text into selectedBlock on each frame. updateScreen reads that field
 * to enable the Add button, and actionPerformed checks it again before registering. Key repeat is
 * switched on in init and back off in onGuiClosed.
 */
package com.google.code.ai.speech.client.code.render;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class AddBlockScreen2 extends BaseScreen {

    private GuiScreen parentScreen;
    private GuiTextField textField;
    private Block        selectedBlock = null;

    public AddBlockScreen2(GuiScreen parentScreen) {
        super(parentScreen);
        this.parentScreen = parentScreen;
    }

    @Override
    protected void init() {
        // Held keys repeat in the text field while this screen is open, and onGuiClosed turns
        // repeat off again.
        Keyboard.enableRepeatEvents(true);

        // Clearing first stops the two buttons from being added twice if init runs more than once.
        buttonList.clear();

        buttonList.add(new ButtonWidget(0, width / 2 - 100, height / 4 + 120 + 12, "Add block"));
        buttonList.add(new ButtonWidget(1, width / 2 - 100, height / 4 + 144 + 12, "Cancel"));
        // The preview icon in drawScreen sits at width/2 - 130, which is 30 pixels left of this
        // field, and takes its y from the field's yPosition.
        textField = new GuiTextField(0, fontRenderer, width / 2 - 100, 80, 200, 20);
        textField.setFocused(true);
    }

    @Override
    protected void updateScreen() {
        textField.tick();
        // The state lags drawScreen by up to a frame, because selectedBlock is only set there.
        buttonList.get(0).enabled = textField.getText()
            .trim()
            .length() > 0
            && selectedBlock != null;
    }

    @Override
    public void onGuiClosed() {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    protected void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawDefaultBackground();
        setDepthMask(0);
        drawCenteredString(fontRenderer, "Add a block", width / 2, 20, 0xFFFFFF);
        drawString(fontRenderer, "Block name/id:", width / 2 - 100, 67, 10526880);
        try {
            int x = (width / 2 - 130);
            int y = textField.yPosition - 2;

            // Resolve the typed text as a block name first, then as a numeric id
            selectedBlock = null;
            Block block = Block.getBlockFromName(textField.getText());
            if (block == null) {
                // If the text is not a number, Integer.valueOf throws NumberFormatException and
                // the outer catch absorbs it. Because selectedBlock was cleared first, it stays
                // null. For example, "xyz" that names no block leaves Add disabled.
                block = Block.getBlockById(Integer.valueOf(textField.getText()));
            }
            selectedBlock = block;

            ItemStack itemStack = new ItemStack(BaseBehavior.getItemForBlock(block));

            GlStateManager.pushMatrix();
            GlStateManager.enableBlend();
            RenderHelper2.enableStandardItemLighting();
            GlStateManager.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
            // A failure while drawing the icon is ignored, so the overlay and the rest of the
            // frame still render.
            if (itemStack.getItem() != null) {
                try {
                    Minecraft.getMinecraft()
                        .getRenderItem()
                        .renderItemIntoGUI(itemStack, x + 4, y + 4);
                } catch (Exception e) {
                }
            }

            Minecraft.getMinecraft()
                .getRenderItem()
                .renderItemOverlays(
                    Minecraft.getMinecraft().fontRenderer,
                    itemStack,
                    x,
                    y);
            // Lighting, matrix and blend state are undone here so the text field drawn next is not
            // affected.
            RenderHelper2.disableStandardItemLighting();
            GlStateManager.popMatrix();
            GlStateManager.disableBlend();
            GL11.glDisable(GL11.GL_LIGHTING);

        } catch (Exception e) {
        }

        // This sits outside the try, so the field is drawn even when the lookup throws.
        textField.drawTextBox();
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        textField.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void mouseReleased(int mouseX, int mouseY, int state) {
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        textField.keyTyped(typedChar, keyCode);
    }

    @Override
    protected void actionPerformed(ButtonWidget button) {
        // Disabled buttons do nothing. Id 0 re-checks selectedBlock before registering it, and id
        // 1 goes back without changing the registry.
        if (button.enabled) {
            if (button.id == 0) {
                if (selectedBlock != null) {
                    BlockRegistry.getRegistry()
                        .addBlock(selectedBlock);
                    mc.displayGuiScreen(parentScreen);
                }
            } else if (button.id == 1) {
                mc.displayGuiScreen(parentScreen);
            }
        }
    }
}
