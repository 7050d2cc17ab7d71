package com.google.code.ai.speech.client.code.render;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.code.ai.speech.client.code.mc.Property;

/** Stand-in for the game's list of a block's properties; the base state takes each one's first value. */
public class BlockStateContainer
{
	private final Block block;
	private final List<Property<?>> properties;

	public BlockStateContainer(Block block, Property<?>... properties)
	{
		this.block = block;
		this.properties = Arrays.asList(properties);
	}

	public BlockState getBaseState()
	{
		Map<Property<?>, Object> values = new LinkedHashMap<Property<?>, Object>();
		for (Property<?> property : properties)
		{
			values.put(property, property.getAllowedValues().get(0));
		}
		return new BlockState(block, values);
	}
}
