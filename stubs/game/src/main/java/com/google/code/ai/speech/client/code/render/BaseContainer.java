package com.google.code.ai.speech.client.code.render;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for the game's plain container: a fixed number of slots, and who has it open. */
public class BaseContainer implements Container
{
	private final List<ItemStack> items;
	public int viewers;

	public BaseContainer(String title, boolean hasCustomName, int size)
	{
		this.items = new ArrayList<ItemStack>(Collections.nCopies(size, ItemStack.EMPTY));
	}

	@Override
	public int getContainerSize()
	{
		return items.size();
	}

	@Override
	public ItemStack getItem(int slot)
	{
		return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.EMPTY;
	}

	public void setItem(int slot, ItemStack stack)
	{
		items.set(slot, stack);
	}

	/** True while the player may keep the container open. */
	public boolean stillValid(Context context)
	{
		return true;
	}

	public void startOpen(Context context)
	{
		viewers++;
	}

	public void stopOpen(Context context)
	{
		viewers--;
	}
}
