package com.google.code.ai.speech.client.code.render;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's list tag: compounds in order. */
public class ListTag
{
	private final List<CompoundTag> items = new ArrayList<CompoundTag>();

	public void add(CompoundTag tag)
	{
		items.add(tag);
	}

	public int size()
	{
		return items.size();
	}

	/** The compound at {@code index}, or a new empty one. */
	public CompoundTag getCompound(int index)
	{
		return index >= 0 && index < items.size() ? items.get(index) : new CompoundTag();
	}
}
