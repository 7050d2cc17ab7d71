package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's block state that keeps its block's id and its metadata at hand. */
public class CachedBlockModel extends BlockModel
{
	private final int blockId;
	private final int metadata;

	public CachedBlockModel(BlockModel state)
	{
		super(state.getBlock(), state.getProperties());
		this.blockId = Block.getIdFromBlock(state.getBlock());
		this.metadata = state.getBlock().getMetaFromState(state);
	}

	public int getBlockId()
	{
		return blockId;
	}

	public int getMetadata()
	{
		return metadata;
	}
}
