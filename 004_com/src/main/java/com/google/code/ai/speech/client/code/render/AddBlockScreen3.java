/*
 * Lets the user type a block name or numeric id, previews that block's icon, and adds the block to
 * the shared block registry. Each draw resolves the text into selectedBlock. updateScreen reads
 * that field to enable the Add button, and actionPerformed registers the block before returning to
 * the parent screen. Key repeat is turned on in init and turned off again in onGuiClosed.
 */
package com.google.code.ai.speech.client.code.render;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class AddBlockScreen3 extends BaseScreen {
	private GuiScreen parentScreen;
	private GuiTextField nameField;
	private Block selectedBlock = null;

	public AddBlockScreen3(GuiScreen screen) {
		super(screen);

		this.parentScreen = screen;
	}

	@Override
	protected void init() {
		Keyboard.enableRepeatEvents(true);
		this.buttonList.clear();
		// actionPerformed dispatches on button ids 0 and 1. The buttons sit 24 pixels apart below
		// the quarter-height mark, e.g. at y 182 and 206 when height is 200.
		this.buttonList.add(new ButtonWidget(0, this.width / 2 - 100, this.height / 4 + 120 + 12, "Add block"));
		this.buttonList.add(new ButtonWidget(1, this.width / 2 - 100, this.height / 4 + 144 + 12, "Cancel"));

		this.nameField = new GuiTextField(0, this.fontRenderer, this.width / 2 - 100, 80, 200, 20);
		this.nameField.setFocused(true);
	}

	@Override
	protected void updateScreen() {
		this.nameField.updateCursorCounter();
        // Add is enabled only when the text has a non-blank character and the most recent
        // drawScreen resolved a block, so the button state depends on the last draw.
        this.buttonList.get(0).enabled = this.nameField.getText().trim().length() > 0 && this.selectedBlock != null;
	}

	@Override
	public void onGuiClosed() {
        Keyboard.enableRepeatEvents(false);
	}

	@Override
	protected void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        this.drawWorldBackground(0);

        this.drawCenteredString(this.fontRenderer, "Add a block", this.width / 2, 20, 16777215);
        this.drawString(this.fontRenderer, "Block name/id:", this.width / 2 - 100, 67, 10526880);

        try {
            int x = this.width / 2 - 130;
            int y = this.nameField.yPosition - 2;

            // Cleared first so that a failed name lookup on non-numeric text leaves nothing
            // selected. In that case Integer.valueOf throws, and control jumps to the outer catch
            // before the assignment below.
            this.selectedBlock = null;
            Block block = Block.getBlockFromName(this.nameField.getText());
            if (block == null) {
                // Falls back to treating the text as a numeric id, e.g. "1" goes through
                // getBlockById(1) when no block is named "1".
                block = Block.getBlockById(Integer.valueOf(this.nameField.getText()).intValue());
            }

            this.selectedBlock = block;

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
	        // Overlays are drawn at the raw corner, while the icon above is offset by 4 pixels.
	        Minecraft.getMinecraft().getRenderItem().renderItemOverlays(Minecraft.getMinecraft().fontRenderer, stack, x, y);
            RenderHelper2.disableStandardItemLighting();
            GlStateManager.disableBlend();
            GlStateManager.popMatrix();

	        GL11.glDisable(GL11.GL_LIGHTING);
		} catch (Exception e) {
			// Ignore
		}
        
        this.nameField.drawTextBox();
	}

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        this.nameField.mouseClicked(mouseX, mouseY, mouseButton);
    }

	@Override
	protected void mouseReleased(int mouseX, int mouseY, int state) {
	}

	@Override
	protected void keyTyped(char typedChar, int keyCode) {
        this.nameField.textboxKeyTyped(typedChar, keyCode);
	}

	@Override
	protected void actionPerformed(ButtonWidget button) {
        if (button.enabled) {
            if (button.id == 0) {
            	// Guards registration so that only a resolved block is added before the screen
            	// returns to its parent.
            	if(this.selectedBlock != null) {
	            	BlockRegistry.getRegistry().addBlock(this.selectedBlock);
	                this.mc.displayGuiScreen(this.parentScreen);
            	}
            } else if (button.id == 1) {
                this.mc.displayGuiScreen(this.parentScreen);
            }
        }
	}
}
