package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's block base of blocks with a block entity. */
public abstract class AbstractBlock extends Block
{
	protected AbstractBlock(Material material)
	{
		super(material);
	}
}
