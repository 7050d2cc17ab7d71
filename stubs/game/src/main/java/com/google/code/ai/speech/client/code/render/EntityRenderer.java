package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's entity renderer base: its render manager, shadow size and darkness, and
 * whether the entity is drawn as an outline of its team's colour. {@link #doRender} is where the
 * game adds an entity's name tag; the stand-in draws none.
 */
public abstract class EntityRenderer
{
	protected final RenderManager renderManager;
	protected float shadowSize;
	protected float shadowOpaque = 1f;
	protected boolean shouldRenderShadow;

	protected EntityRenderer(RenderManager renderManager)
	{
		this.renderManager = renderManager;
	}

	public void doRender(Entity entity, double x, double y, double z, float entityYaw, float partialTicks)
	{
	}

	protected abstract ResourceLocation getEntityTexture(Entity entity);

	/** True while another entity sits on this one (as its child). */
	protected boolean hasRider(Entity entity)
	{
		return !entity.children.isEmpty();
	}

	/** The colour of the entity's outline: white (the stand-in game has no teams). */
	protected int getTeamColor(Entity entity)
	{
		return 0xFFFFFF;
	}
}
