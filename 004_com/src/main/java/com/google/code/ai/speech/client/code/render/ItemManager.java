package com.google.code.ai.speech.client.code.render;

import java.util.ArrayList;
import java.util.List;

/** The items the item manager keeps, each once, in the order they were added. */
public class ItemManager implements BlockSettings.BlockManager
{
	private static final ItemManager INSTANCE = new ItemManager();

	private final List<BaseBehavior> items = new ArrayList<BaseBehavior>();

	public static ItemManager getInstance()
	{
		return INSTANCE;
	}

	public List<BaseBehavior> getItems()
	{
		return items;
	}

	@Override
	public void addBlock(BaseBehavior item)
	{
		if (item != null && !items.contains(item))
		{
			items.add(item);
		}
	}

	public void removeItem(BaseBehavior item)
	{
		items.remove(item);
	}
}
