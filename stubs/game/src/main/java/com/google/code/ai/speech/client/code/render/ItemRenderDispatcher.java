package com.google.code.ai.speech.client.code.render;

import java.util.HashMap;
import java.util.Map;

import org.lwjgl.opengl.GL11;

/**
 * Stand-in for the game's block entity render dispatcher: the renderer registered for each kind of
 * block entity (a mod registers its own through {@link #register}). The game's own renderers of its
 * chests, dyed boxes and banners draw each as a blank box (the game's art is not here).
 */
public class ItemRenderDispatcher
{
	public static final ItemRenderDispatcher instance = new ItemRenderDispatcher();

	private final Map<Class<?>, BaseRenderer<?>> renderers = new HashMap<Class<?>, BaseRenderer<?>>();

	public ItemRenderDispatcher()
	{
		BaseRenderer<BlockEntity> box = new BaseRenderer<BlockEntity>()
		{
			@Override
			public void renderTileEntity(BlockEntity blockEntity, double x, double y, double z, float partialTicks, int stage)
			{
				GL11.glBegin(GL11.GL_QUADS);
				BlockRenderer.cube((float) x + 0.0625f, (float) y, (float) z + 0.0625f, (float) x + 0.9375f, (float) y + 0.875f, (float) z + 0.9375f);
				GL11.glEnd();
			}
		};
		register(BlockModel2.class, box);
		register(ChestModel.class, box);
		register(RenderEntry.class, box);
		register(EntityModelRenderer.class, box);
	}

	public void register(Class<? extends BlockEntity> kind, BaseRenderer<?> renderer)
	{
		renderers.put(kind, renderer);
	}

	/** The renderer of this kind of block entity, or null. */
	@SuppressWarnings("unchecked")
	public <T extends BlockEntity> BaseRenderer<T> getRenderer(Class<?> kind)
	{
		return (BaseRenderer<T>) renderers.get(kind);
	}

	/** Draws the block entity with its renderer at (x, y, z) from the camera; nothing if it has none. */
	public void renderDispatch(BlockEntity blockEntity, double x, double y, double z, float partialTicks)
	{
		BaseRenderer<BlockEntity> renderer = getRenderer(blockEntity.getClass());
		if (renderer != null)
		{
			renderer.renderTileEntity(blockEntity, x, y, z, partialTicks, -1);
		}
	}
}
