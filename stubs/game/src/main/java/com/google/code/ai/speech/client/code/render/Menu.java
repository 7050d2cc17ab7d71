package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's open container screen on the server: a container and the player using it. */
public class Menu
{
	public final Container container;
	public final Context user;

	public Menu(Container container, Context user)
	{
		this.container = container;
		this.user = user;
	}
}
