package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's chest block entity of one kind ({@link ModelType}). */
public class BlockModel2 extends TileEntity
{
	private final ModelType type;

	public BlockModel2(ModelType type)
	{
		this.type = type;
	}

	public ModelType getType()
	{
		return type;
	}
}
