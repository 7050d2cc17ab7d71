package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's GL state manager under the name some of the mod's files use ({@link GlStateManager});
 * an instance is an item's model as the item renderer hands it over.
 */
public class RenderState extends GlStateManager
{
	private RenderState()
	{
	}

	// An item's model as the item renderer hands it over.

	private BakedModel model;

	public RenderState(BakedModel model)
	{
		this.model = model;
	}

	public BakedModel getModel()
	{
		return model;
	}

	/** True for a model drawn in three dimensions (a block's). */
	public boolean isInventory()
	{
		return model.isGui3d();
	}
}
