package com.google.code.ai.speech.client.code.render;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/** Stand-in for the game's entity registry: each kind of entity by name, made from a saved tag. */
public final class EntityTypes
{
	private static final Map<String, Function<World, Entity>> FACTORIES = new HashMap<String, Function<World, Entity>>();
	private static final Map<Class<?>, String> NAMES = new HashMap<Class<?>, String>();

	private EntityTypes()
	{
	}

	public static void register(String name, Class<? extends Entity> type, Function<World, Entity> factory)
	{
		FACTORIES.put(name, factory);
		NAMES.put(type, name);
	}

	/** The registered name of the entity's class, else the class's simple name. */
	public static String getName(Entity entity)
	{
		String name = NAMES.get(entity.getClass());
		return name != null ? name : entity.getClass().getSimpleName();
	}

	/** A new entity of the kind the tag names, read from the tag and put in the world; null for an unknown kind. */
	public static Entity readEntity(World world, CompoundTag tag)
	{
		Function<World, Entity> factory = FACTORIES.get(tag.getString("id"));
		if (factory == null)
		{
			return null;
		}
		Entity entity = factory.apply(world);
		entity.readFromTag(tag);
		world.spawnEntity(entity);
		return entity;
	}
}
