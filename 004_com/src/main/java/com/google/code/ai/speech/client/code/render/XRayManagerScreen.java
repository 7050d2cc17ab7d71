package com.google.code.ai.speech.client.code.render;

import org.lwjgl.input.Keyboard;

public class XRayManagerScreen extends BaseScreen
{
	private BlockList blockList;

	private GuiScreen parentScreen;

	public XRayManagerScreen(GuiScreen parentScreen)
	{
		super(parentScreen);
		this.parentScreen = parentScreen;
	}

	@Override
	protected void init()
	{
		this.blockList = new BlockList(this);
		this.blockList.registerScrollButtons(7, 8);
		this.blockList.elementClicked(-1, false, 0, 0);
		
		this.buttonList.clear();
		this.buttonList.add(new ButtonWidget(0, this.width / 2 - 100, this.height - 52, 98, 20, "Add block"));
		this.buttonList.add(new ButtonWidget(1, this.width / 2 + 2, this.height - 52, 98, 20, "Remove"));
		this.buttonList.add(new ButtonWidget(2, this.width / 2 - 100, this.height - 28, 200, 20, "Back"));
	}

	@Override
	protected void actionPerformed(ButtonWidget button)
	{
		if (button.enabled)
     	{
			if (button.id == 0)
	     	{
				this.mc.displayGuiScreen(new AddBlockScreen(this));
	     	}
	     	else if (button.id == 1)
	     	{
	     		XRayManager.getInstance().removeBlock(XRayManager.getInstance().getBlocks().get(this.blockList.getSelectedIndex()));
	     		this.blockList.elementClicked(-1, false, 0, 0);
	     	}
	     	else if (button.id == 2)
	     	{
	     		this.mc.displayGuiScreen(this.parentScreen);
	     	}
     	}
	}

	@Override
	protected void updateButtonStates()
	{
		this.buttonList.get(1).enabled = (this.blockList.getSelectedIndex() != -1) && (!XRayManager.getInstance().getBlocks().isEmpty());
	}

	@Override
	protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
	{
	
	}

	@Override
	protected void mouseReleased(int mouseX, int mouseY, int state)
	{

	}

	@Override
	protected void drawScreen(int mouseX, int mouseY, float partialTicks)
	{
		this.drawDefaultBackground();
		this.blockList.drawScreen(mouseX, mouseY, partialTicks);
		this.drawCenteredString(this.fontRendererObj, "XRay Manager", this.width / 2, 8, 16777215);
		this.drawCenteredString(this.fontRendererObj, "Blocks: " + XRayManager.getInstance().getBlocks().size(), this.width / 2, 20, 16777215);
	}
	
	@Override
    public void onGuiClosed()
	{
		this.blockList.onGuiClosed();
		super.onGuiClosed();
    }
	
	@Override
    protected void keyTyped(char typedChar, int keyCode)
    {
        // Escape returns to the parent screen
        if (keyCode == Keyboard.KEY_ESCAPE)
        {
            this.mc.displayGuiScreen(this.parentScreen);
        }
    }
}
