package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's block rendering context: its block renderer and the model of each block state. */
public class RenderContext
{
	private final BlockRenderer renderer = new BlockRenderer();

	public BlockRenderer getRenderer()
	{
		return renderer;
	}

	/** The model of a block state: a cube, without the game's art. */
	public BakedModel getRenderState(BlockModel state)
	{
		return new BakedModel(true);
	}
}
