package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's dyed box block entity of one colour ({@link BlockKind}). */
public class RenderEntry extends TileEntity
{
	public RenderEntry(BlockKind kind)
	{
	}
}
