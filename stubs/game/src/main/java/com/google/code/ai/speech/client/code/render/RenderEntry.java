package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's dyed box block entity of one colour ({@link BlockKind}). */
public class RenderEntry extends TileEntity
{
	private final BlockKind kind;

	public RenderEntry(BlockKind kind)
	{
		this.kind = kind;
	}

	public BlockKind getKind()
	{
		return kind;
	}
}
