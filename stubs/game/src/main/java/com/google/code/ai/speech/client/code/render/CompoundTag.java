package com.google.code.ai.speech.client.code.render;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the game's tag compound: named numbers, strings and nested compounds. */
public class CompoundTag
{
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public void putInt(String key, int value)
	{
		values.put(key, value);
	}

	public void setInteger(String key, int value)
	{
		putInt(key, value);
	}

	/** The number under {@code key}, or 0. */
	public int getInt(String key)
	{
		Object value = values.get(key);
		return value instanceof Integer ? (Integer) value : 0;
	}

	public void putString(String key, String value)
	{
		values.put(key, value);
	}

	/** The string under {@code key}, or "". */
	public String getString(String key)
	{
		Object value = values.get(key);
		return value instanceof String ? (String) value : "";
	}

	public void put(String key, CompoundTag value)
	{
		values.put(key, value);
	}

	/** The compound under {@code key}, or a new empty one. */
	public CompoundTag getCompound(String key)
	{
		Object value = values.get(key);
		return value instanceof CompoundTag ? (CompoundTag) value : new CompoundTag();
	}

	public boolean contains(String key)
	{
		return values.containsKey(key);
	}

	public int size()
	{
		return values.size();
	}

	/** A deep copy: nested compounds are copied too. */
	public CompoundTag copy()
	{
		CompoundTag copy = new CompoundTag();
		for (Map.Entry<String, Object> entry : values.entrySet())
		{
			Object value = entry.getValue();
			copy.values.put(entry.getKey(), value instanceof CompoundTag ? ((CompoundTag) value).copy() : value);
		}
		return copy;
	}

	// Numbers of other kinds and lists.

	public void putDouble(String key, double value)
	{
		values.put(key, value);
	}

	/** The number under {@code key}, or 0. */
	public double getDouble(String key)
	{
		Object value = values.get(key);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public void setByte(String key, byte value)
	{
		values.put(key, value);
	}

	/** The byte under {@code key}, or 0. */
	public byte getByte(String key)
	{
		Object value = values.get(key);
		return value instanceof Byte ? (Byte) value : 0;
	}

	public void putIntArray(String key, int[] value)
	{
		values.put(key, value.clone());
	}

	/** The numbers under {@code key}, or none. */
	public int[] getIntArray(String key)
	{
		Object value = values.get(key);
		return value instanceof int[] ? ((int[]) value).clone() : new int[0];
	}

	public void put(String key, ListTag value)
	{
		values.put(key, value);
	}

	/** The list under {@code key}, or a new empty one. */
	public ListTag getList(String key)
	{
		Object value = values.get(key);
		return value instanceof ListTag ? (ListTag) value : new ListTag();
	}

	// Typed look-up and removal.

	/** Whether {@code key} holds a value of the tag type: 8 a string, 10 a compound, 3 an int. */
	public boolean hasKeyOfType(String key, int type)
	{
		Object value = values.get(key);
		switch (type)
		{
			case 3: return value instanceof Integer;
			case 8: return value instanceof String;
			case 10: return value instanceof CompoundTag;
			default: return false;
		}
	}

	public void remove(String key)
	{
		values.remove(key);
	}
}
