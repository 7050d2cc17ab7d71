package com.google.code.ai.speech.client.code.render;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class AddBlockScreen extends BaseScreen {

	private GuiScreen parentScreen;

	private GuiTextField nameField;

	private BaseBehavior selectedBlock = null;

	public AddBlockScreen(GuiScreen parent) {
		super(parent);
		this.parentScreen = parent;
	}

	/**
	 * Adds the buttons (and other controls) to the screen in question.
	 */
	@Override
    protected void init() {
		// Held keys repeat in the name field only while this screen is open; onGuiClosed turns
		// this off again.
		Keyboard.enableRepeatEvents(true);
		this.buttonList.clear();
		// Must stay first in buttonList, because updateScreen reads index 0 as the add button.
		this.buttonList.add(new ButtonWidget(0, this.width / 2 - 100, this.height / 4 + 120 + 12, "Add item"));
		this.buttonList.add(new ButtonWidget(1, this.width / 2 - 100, this.height / 4 + 144 + 12, "Cancel"));
		this.nameField = new GuiTextField(0, this.fontRenderer, this.width / 2 - 100, 80, 200, 20);
		this.nameField.setFocused(true);
	}

	/**
	 * Updates the text field and enables the add button only when a block was found.
	 */
	@Override
    protected void updateScreen() {
		this.nameField.tick();
		this.buttonList.get(0).enabled = this.nameField.getText().trim().length() > 0 && selectedBlock != null;
	}

	@Override
    public void onGuiClosed() {
		Keyboard.enableRepeatEvents(false);
	}

	/**
	 * Draws the screen and all the components in it.
	 */
	@Override
    protected void drawScreen(int mouseX, int mouseY, float partialTicks) {
		this.drawDefaultBackground();
		this.drawBackground(0);
		this.drawCenteredString(this.fontRenderer, "Add a block", this.width / 2, 20, 0xFFFFFF);
		this.drawString(this.fontRenderer, "Block name/id:", this.width / 2 - 100, 67, 0xA0A0A0);
		
		//Render the selected block icon
		try {
    		// 30 pixels left of the name field, which starts at width / 2 - 100.
    		final int x = this.width / 2 - 130;
    		// Level with the name field, 2 pixels above its top.
    		final int y = this.nameField.yPosition - 2;
			// Cleared first so that if the lookup throws, the add button stays disabled instead of
			// keeping the previous block.
			this.selectedBlock = null;
			// The block is looked up again on every frame, and updateScreen enables the add button
			// from the result of the last draw.
			this.selectedBlock = BaseBehavior.findBlock(this.nameField.getText());
			
        	final ItemStack item = new ItemStack(this.selectedBlock);
            RenderState.pushMatrix();
            RenderState.enableRescaleNormal();
            ItemLighting.enableGuiItemLighting();
            RenderState.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        	if (item.getItem() != null) {
                try {
                	GameClient.getInstance().getItemRenderer().renderItemIntoGUI(item, x + 4, y + 4);
                } catch (Exception exc) {
                }
        	}
        	GameClient.getInstance().getItemRenderer().renderItemOverlays(GameClient.getInstance().fontRenderer, item, x, y);
            ItemLighting.disableItemLighting();
            RenderState.disableRescaleNormal();
            RenderState.popMatrix();
            // Switched off so the text box drawn next is not lit like the item.
            GL11.glDisable(GL11.GL_LIGHTING);
		} catch (Exception e) {
		}
		
		this.nameField.drawTextBox();
	}

	/**
	 * Called when the mouse is clicked.
	 */
	@Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
		this.nameField.mouseClicked(mouseX, mouseY, mouseButton);
	}

	/**
	 * Called when a mouse button is released.
	 */
	@Override
    protected void mouseReleased(int mouseX, int mouseY, int state) {
	}

	/**
	 * Fired when a key is typed.
	 */
	@Override
    protected void keyTyped(char typedChar, int keyCode) {
		this.nameField.keyTyped(typedChar, keyCode);
	}

	/**
	 * Called when a button from the buttonList is activated.
	 */
	@Override
    protected void actionPerformed(ButtonWidget button) {
		if (button.enabled) {
			if (button.id == 0) {
				// Checked again because the enabled flag is only refreshed on tick, and a later
				// draw may have cleared the block.
				if (this.selectedBlock != null) {
					BlockSettings.getBlockManager().addBlock(this.selectedBlock);
					this.mc.displayGuiScreen(this.parentScreen);
				}
			} else if (button.id == 1) {
				this.mc.displayGuiScreen(this.parentScreen);
			}
		}
	}
}
