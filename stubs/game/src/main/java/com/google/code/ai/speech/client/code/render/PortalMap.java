package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's map from numbers to values. */
public interface PortalMap
{
	boolean containsKey(long key);

	Object get(long key);

	void put(long key, Object value);

	Values values();

	/** The values of the map. */
	interface Values
	{
		CacheIterator iterator();
	}
}
