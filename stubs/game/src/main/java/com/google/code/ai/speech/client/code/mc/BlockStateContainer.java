package com.google.code.ai.speech.client.code.mc;

/** Stand-in for the game's list of a block's properties, under the name the rail code uses. */
public class BlockStateContainer extends com.google.code.ai.speech.client.code.render.BlockStateContainer
{
	public BlockStateContainer(com.google.code.ai.speech.client.code.render.Block block, Property<?>... properties)
	{
		super(block, properties);
	}
}
