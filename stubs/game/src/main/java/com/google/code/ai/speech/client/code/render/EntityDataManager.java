package com.google.code.ai.speech.client.code.render;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's synced values of an entity: each key registered with a first value; a
 * changed value tells the entity ({@code onSyncedDataUpdated}), as the game does on the client.
 */
public class EntityDataManager
{
	private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<Class<?>, Integer>();

	private final MinecartEntityBase entity;
	private final Map<DataParameter, Object> values = new HashMap<DataParameter, Object>();

	public EntityDataManager(MinecartEntityBase entity)
	{
		this.entity = entity;
	}

	public static synchronized DataParameter createKey(Class<?> owner, DataSerializers serializer)
	{
		int id = NEXT_ID.merge(owner, 1, Integer::sum);
		return new DataParameter(id, serializer);
	}

	public void register(DataParameter key, Object value)
	{
		if (values.containsKey(key))
		{
			throw new IllegalArgumentException("Duplicate id value for " + key);
		}
		values.put(key, value);
	}

	public Object get(DataParameter key)
	{
		if (!values.containsKey(key))
		{
			throw new IllegalArgumentException("Unknown data parameter " + key);
		}
		return values.get(key);
	}

	public void set(DataParameter key, Object value)
	{
		Object old = get(key);
		if (!value.equals(old))
		{
			values.put(key, value);
			entity.onSyncedDataUpdated(key);
		}
	}
}
