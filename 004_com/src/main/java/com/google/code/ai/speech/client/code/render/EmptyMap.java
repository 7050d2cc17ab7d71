/*
 * A map that is always empty and refuses additions: allowsPut reports false and putAll throws. Its
 * entry, key and value views are shared empty singletons. It follows the usual Map rules for
 * equality and hashing. clone and deserialization both hand back EmptyMaps.tree, so callers keep
 * working with that one shared instance instead of copies.
 */
package com.google.code.ai.speech.client.code.render;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class EmptyMap extends AbstractMapBase 
implements MapViews, Serializable, Cloneable {
    
	private static final long serialVersionUID = -7046029254386353129L;

	protected EmptyMap() 
	{
		super();
	}

	@Override
	public boolean allowsPut(boolean suspect) 
	{
		return false;
	}

	@Override
	public void putAll(Map map) 
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public MapEntrySet getEmptyNode() 
	{
		return EmptyEntrySet.INSTANCE;
	}

	@Override
	public KeySetView getKeySetView() 
	{
		return EmptyKeySet.tree;
	}

	@Override
	public ValuesView getValuesView() 
	{
		return EmptyValues.tree;
	}

	@Override
	public boolean containsValue(Object value) 
	{
		return false;
	}

	// keeps the shared instance after deserialization
	private Object readResolve() 
	{
		return EmptyMaps.tree;
	}

	@Override
	public Object clone() 
	{
		// No copy is made: clone() returns EmptyMaps.tree itself, so it is identical to that
		// instance and not a new map.
		return EmptyMaps.tree;
	}

	@Override
	public boolean isEmpty() 
	{
		return true;
	}

	@Override
	public MapEntrySet getEntrySetView() 
	{
		// The entry set view is whatever getEmptyNode returns, so entrySet() and getEmptyNode()
		// give the same shared object.
		return this.getEmptyNode();
	}

	@Override
	public int hashCode() 
	{
		// Zero matches the Map hash rule, which sums entry hashes, for a map with no entries.
		return 0;
	}

	@Override
	public boolean equals(Object obj) 
	{
		// Any empty Map counts as equal, whatever its class; for example, new HashMap() gives true
		// and a one-entry map gives false.
		if (!(obj instanceof Map)) 
			return false;
		return ((Map)obj).isEmpty();
	}

	@Override
	public String toString() 
	{
		return "{}";
	}

	@Override
	public Set entrySet() 
	{
		return getEntrySetView();
	}

	@Override
	public Collection values() 
	{
		return getValuesView();
	}

	@Override
	public Set keySet() 
	{
		return getKeySetView();
	}
}
