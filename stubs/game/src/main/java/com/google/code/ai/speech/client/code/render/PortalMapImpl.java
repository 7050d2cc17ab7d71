/*
 * Backs the number-keyed map with a HashMap of boxed keys; removing through the values iterator
 * removes from that map.
 */
package com.google.code.ai.speech.client.code.render;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Stand-in for the game's map from numbers to values, made with a first capacity. */
public class PortalMapImpl implements PortalMap
{
	private final Map<Long, Object> map;

	public PortalMapImpl(int capacity)
	{
		map = new HashMap<Long, Object>(capacity);
	}

	@Override
	public boolean containsKey(long key)
	{
		return map.containsKey(key);
	}

	@Override
	public Object get(long key)
	{
		return map.get(key);
	}

	@Override
	public void put(long key, Object value)
	{
		map.put(key, value);
	}

	@Override
	public Values values()
	{
		return () -> {
			Iterator<Object> it = map.values().iterator();
			return new CacheIterator()
			{
				@Override
				public boolean hasNext()
				{
					return it.hasNext();
				}

				@Override
				public Object next()
				{
					return it.next();
				}

				@Override
				public void remove()
				{
					it.remove();
				}
			};
		};
	}
}
