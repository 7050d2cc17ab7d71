package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's open container screen on the server: its container. */
public class Menu
{
	public final Container container;

	public Menu(Container container, Context user)
	{
		this.container = container;
	}
}
