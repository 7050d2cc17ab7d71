package com.google.code.ai.speech.client.code.render;

import org.lwjgl.opengl.GL11;

/**
 * Stand-in for the game's block entity renderer base. The game calls {@link #renderTileEntity};
 * the mod's renderers take it under that name or the names it hands on to, {@link #renderEntity}
 * and {@link #renderSelection} (the game draws a block entity's name tag there; the stand-in draws
 * nothing). {@link #getWorld} is the world the game draws.
 */
public class BaseRenderer<T extends BlockEntity>
{
	public void renderTileEntity(T blockEntity, double x, double y, double z, float partialTicks, int stage)
	{
		renderEntity(blockEntity, x, y, z, partialTicks, stage);
	}

	public void renderEntity(T blockEntity, double x, double y, double z, float partialTicks, int packedLight)
	{
		renderSelection(blockEntity, x, y, z, partialTicks, packedLight);
	}

	public void renderSelection(T blockEntity, double x, double y, double z, float partialTicks, int color)
	{
	}

	/** True for a block entity drawn however far it is. */
	public boolean isSelectable(T blockEntity)
	{
		return false;
	}

	protected void enableFlag(int cap)
	{
		GL11.glEnable(cap);
	}

	protected void setBlendEnabled(boolean enabled)
	{
		if (enabled)
		{
			GL11.glEnable(GL11.GL_BLEND);
		}
		else
		{
			GL11.glDisable(GL11.GL_BLEND);
		}
	}

	protected World getWorld()
	{
		Minecraft game = Minecraft.getMinecraft();
		return game.player.tree != null ? game.player.tree : game.world;
	}
}
