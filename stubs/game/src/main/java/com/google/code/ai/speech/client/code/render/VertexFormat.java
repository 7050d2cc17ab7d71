package com.google.code.ai.speech.client.code.render;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's textures of shields: the plain one ({@link #BLOCK_ENTITY_TEXTURE}) and one
 * for each pattern, made on first use from its three layers and kept ({@link #ENTITY_TEXTURE}).
 */
public class VertexFormat
{
	public static final ResourceLocation BLOCK_ENTITY_TEXTURE = new ResourceLocation("textures/entity/shield_base_nopattern.png");
	public static final VertexFormat ENTITY_TEXTURE = new VertexFormat();

	private final Map<String, ResourceLocation> patterns = new HashMap<String, ResourceLocation>();

	public ResourceLocation get(String skin, String cape, String elytra)
	{
		String key = skin + "/" + cape + "/" + elytra;
		ResourceLocation location = patterns.get(key);
		if (location == null)
		{
			location = new ResourceLocation("textures/entity/shield/" + key);
			patterns.put(key, location);
		}
		return location;
	}
}
