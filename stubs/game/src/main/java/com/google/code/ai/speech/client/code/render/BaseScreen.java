package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's screen with a parent screen (the one it was opened from) and with button
 * states refreshed on each tick through {@link #updateButtonStates}, unless a subclass takes over
 * {@link #updateScreen}.
 */
public class BaseScreen extends GuiScreen
{
	private final GuiScreen parent;

	public BaseScreen(GuiScreen parent)
	{
		this.parent = parent;
	}

	public GuiScreen getParentScreen()
	{
		return parent;
	}

	@Override
	protected void updateScreen()
	{
		updateButtonStates();
	}

	protected void updateButtonStates()
	{
	}
}
