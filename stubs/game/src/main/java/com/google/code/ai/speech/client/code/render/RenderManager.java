package com.google.code.ai.speech.client.code.render;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's entity render manager: the renderer registered for each kind of entity
 * (a mod registers its own through {@link #register}), the models registered by name, the game's settings and its textures.
 */
public class RenderManager
{
	public GameSettings options;
	public TextureManager textureManager;

	private final Map<Class<?>, EntityRenderer> renderers = new HashMap<Class<?>, EntityRenderer>();
	private final Map<String, BaseModel> models = new HashMap<String, BaseModel>();

	public RenderManager(TextureManager textureManager, GameSettings options)
	{
		this.textureManager = textureManager;
		this.options = options;
	}

	public void register(Class<? extends Entity> kind, EntityRenderer renderer)
	{
		renderers.put(kind, renderer);
	}

	public void registerModel(String name, BaseModel model)
	{
		models.put(name, model);
	}

	/** The model registered under {@code name}, or null. */
	public BaseModel getModel(String name)
	{
		return models.get(name);
	}

	/** The renderer of this kind of entity, or null. */
	public EntityRenderer getRenderer(Class<?> kind)
	{
		return renderers.get(kind);
	}

	/** Draws the entity with its renderer at (x, y, z) from the camera; false if it has none. */
	public boolean renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks, boolean debug)
	{
		EntityRenderer renderer = getRenderer(entity.getClass());
		if (renderer == null)
		{
			return false;
		}
		renderer.doRender(entity, x, y, z, yaw, partialTicks);
		return true;
	}
}
