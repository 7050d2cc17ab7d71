package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's crafting grid: width times height slots, row by row, an empty slot holding
 * {@link ItemStack#EMPTY}.
 */
public class CraftingGrid
{
	private final int width;
	private final int height;
	private final ItemStack[] stacks;

	/** A grid of the given size; {@code stacks} fill its slots row by row, the rest stay empty. */
	public CraftingGrid(int width, int height, ItemStack... stacks)
	{
		this.width = width;
		this.height = height;
		this.stacks = new ItemStack[width * height];
		for (int slot = 0; slot < this.stacks.length; slot++)
		{
			setStack(slot, slot < stacks.length ? stacks[slot] : null);
		}
	}

	public void setStack(int slot, ItemStack stack)
	{
		stacks[slot] = stack == null ? ItemStack.EMPTY : stack;
	}

	public ItemStack getStack(int slot)
	{
		return stacks[slot];
	}

	public ItemStack getItem(int slot)
	{
		return getStack(slot);
	}

	/** The stack in column {@code x} of row {@code y}. */
	public ItemStack getItem(int x, int y)
	{
		return getStack(x + y * width);
	}

	public int getSize()
	{
		return stacks.length;
	}

	public int size()
	{
		return getSize();
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}
}
