package com.google.code.ai.speech.client.code.render;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.code.ai.speech.client.code.mc.Property;

/**
 * Stand-in for the game's block state: a block and a value for each of its properties. A state is
 * a value: {@link #withProperty} gives another state and leaves this one as it is.
 */
public class BlockModel extends com.google.code.ai.speech.client.code.mc.BlockModel
{
	private final Block block;
	private final Map<Property<?>, Object> values;

	BlockModel(Block block, Map<Property<?>, Object> values)
	{
		this.block = block;
		this.values = Collections.unmodifiableMap(values);
	}

	@Override
	public Block getBlock()
	{
		return block;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getValue(Property<T> property)
	{
		if (!values.containsKey(property))
		{
			throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
		}
		return (T) values.get(property);
	}

	public <T> T getProperty(Property<T> property)
	{
		return getValue(property);
	}

	public Map<Property<?>, Object> getProperties()
	{
		return values;
	}

	@Override
	public BlockState withProperty(Property property, Object value)
	{
		if (!values.containsKey(property))
		{
			throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
		}
		if (!property.getAllowedValues().contains(value))
		{
			throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
		}
		Map<Property<?>, Object> changed = new LinkedHashMap<Property<?>, Object>(values);
		changed.put(property, value);
		return new BlockState(block, changed);
	}

	public Material getMaterial()
	{
		return block.material;
	}

	/** True when an entity can walk through the block. */
	public boolean isPassable()
	{
		return !block.material.isSolid();
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof BlockModel && ((BlockModel) o).block == block && ((BlockModel) o).values.equals(values);
	}

	@Override
	public int hashCode()
	{
		return block.hashCode() * 31 + values.hashCode();
	}

	@Override
	public String toString()
	{
		return block + (values.isEmpty() ? "" : values.toString());
	}

	// The state's properties under the names a renderer uses.

	/** The state with one property changed, under the name a renderer uses ({@link #withProperty}). */
	public BlockModel with(com.google.code.ai.speech.client.code.mc.Property property, Object value)
	{
		return withProperty(property, value);
	}

	public <T> T getAttribute(com.google.code.ai.speech.client.code.mc.Property<T> property)
	{
		return getValue(property);
	}
}
