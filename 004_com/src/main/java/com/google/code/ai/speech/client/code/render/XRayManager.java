package com.google.code.ai.speech.client.code.render;

import java.util.ArrayList;
import java.util.List;

/** The blocks the X-ray shows, each once, in the order they were added. */
public class XRayManager implements BlockSettings.BlockManager
{
	private static final XRayManager INSTANCE = new XRayManager();

	private final List<Block> blocks = new ArrayList<Block>();

	public static XRayManager getInstance()
	{
		return INSTANCE;
	}

	public List<Block> getBlocks()
	{
		return blocks;
	}

	public List<Block> getBlockList()
	{
		return blocks;
	}

	public void addBlock(Block block)
	{
		if (block != null && !blocks.contains(block))
		{
			blocks.add(block);
		}
	}

	/** Adds the block that the item places. */
	@Override
	public void addBlock(BaseBehavior item)
	{
		addBlock(item.getBlock());
	}

	public void removeBlock(Block block)
	{
		blocks.remove(block);
	}
}
