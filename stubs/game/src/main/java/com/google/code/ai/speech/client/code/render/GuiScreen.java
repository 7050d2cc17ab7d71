package com.google.code.ai.speech.client.code.render;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's screen: the game sets its size and calls {@link #init}, calls
 * {@link #updateScreen} on each tick and {@link #drawScreen} on each frame, and hands it clicks and
 * keys, and draws the buttons over each frame. A click on an enabled button reaches
 * {@link #actionPerformed} before {@link #mouseClicked}.
 */
public class GuiScreen extends Gui
{
	public Minecraft mc;
	public int width;
	public int height;
	public FontRenderer fontRenderer;
	public FontRenderer fontRendererObj;
	protected List<ButtonWidget> buttonList = new ArrayList<ButtonWidget>();

	public void setWorldAndResolution(Minecraft mc, int width, int height)
	{
		this.mc = mc;
		this.fontRenderer = mc.fontRenderer;
		this.fontRendererObj = mc.fontRenderer;
		this.width = width;
		this.height = height;
		init();
	}

	protected void init()
	{
	}

	protected void updateScreen()
	{
	}

	protected void drawScreen(int mouseX, int mouseY, float partialTicks)
	{
	}

	/** The game draws the buttons over what the screen drew. */
	void drawButtons(int mouseX, int mouseY)
	{
		for (ButtonWidget button : buttonList)
		{
			button.drawButton(mc, mouseX, mouseY);
		}
	}

	protected void keyTyped(char typedChar, int keyCode)
	{
		if (keyCode == 1)
		{
			mc.displayGuiScreen(null);
		}
	}

	protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
	{
	}

	protected void mouseReleased(int mouseX, int mouseY, int state)
	{
	}

	protected void actionPerformed(ButtonWidget button)
	{
	}

	/** A button acted on as if it were clicked. */
	protected void handleButton(ButtonWidget button)
	{
		actionPerformed(button);
	}

	public void onGuiClosed()
	{
	}

	/** The game's side of a mouse press: the button under the pointer first, then the screen. */
	void handleMouseClick(int mouseX, int mouseY, int mouseButton)
	{
		if (mouseButton == 0)
		{
			for (ButtonWidget button : new ArrayList<ButtonWidget>(buttonList))
			{
				if (button.mousePressed(mc, mouseX, mouseY))
				{
					handleButton(button);
					if (mc.currentScreen != this)
					{
						return;
					}
				}
			}
		}
		mouseClicked(mouseX, mouseY, mouseButton);
	}

	public void drawDefaultBackground()
	{
		drawBackground(0);
	}

	public void drawBackground(int tint)
	{
		drawRect(0, 0, width, height, 0xFF202020);
	}

	public void drawWorldBackground(int tint)
	{
		drawBackground(tint);
	}

	/** The background under the name one of the mod's files uses. */
	public void setDepthMask(int tint)
	{
		drawBackground(tint);
	}
}
