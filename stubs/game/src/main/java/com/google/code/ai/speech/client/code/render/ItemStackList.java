package com.google.code.ai.speech.client.code.render;

import java.util.AbstractList;
import java.util.Arrays;

/** Stand-in for the game's fixed-size list of item stacks. */
public class ItemStackList extends AbstractList<ItemStack>
{
	private final ItemStack[] stacks;

	private ItemStackList(int size, ItemStack fill)
	{
		stacks = new ItemStack[size];
		Arrays.fill(stacks, fill);
	}

	/** A list of {@code size} slots, each holding {@code fill}. */
	public static ItemStackList filled(int size, ItemStack fill)
	{
		return new ItemStackList(size, fill);
	}

	public static ItemStackList withSize(int size, ItemStack fill)
	{
		return filled(size, fill);
	}

	@Override
	public ItemStack get(int index)
	{
		return stacks[index];
	}

	@Override
	public ItemStack set(int index, ItemStack stack)
	{
		ItemStack old = stacks[index];
		stacks[index] = stack;
		return old;
	}

	@Override
	public int size()
	{
		return stacks.length;
	}
}
