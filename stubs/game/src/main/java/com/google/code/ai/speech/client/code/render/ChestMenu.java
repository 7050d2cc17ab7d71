package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's chest screen: the chest's slots above the player's inventory. */
public class ChestMenu extends Menu
{
	public ChestMenu(Inventory playerInventory, Container container, Context context)
	{
		super(container, context);
	}
}
