package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's player inventory: 36 slots, the selected one held in the main hand. */
public class Inventory extends BaseContainer
{
	public int currentItem;
	public ItemStack offHand = ItemStack.EMPTY;

	public Inventory()
	{
		super("container.inventory", false, 36);
	}
}
