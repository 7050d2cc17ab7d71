package com.google.code.ai.speech.client.code.render;

/** A portal place that a portal placer found, and when it was last used (on the world's clock). */
public class CachedPortal extends BlockPos
{
	public long lastUsed;

	public CachedPortal(PortalPlacer placer, BlockPos pos, long lastUsed)
	{
		super(pos.getX(), pos.getY(), pos.getZ());
		this.lastUsed = lastUsed;
	}
}
