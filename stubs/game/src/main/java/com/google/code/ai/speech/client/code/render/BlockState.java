package com.google.code.ai.speech.client.code.render;

import java.util.Map;

import com.google.code.ai.speech.client.code.mc.Property;

/** Stand-in for the game's block state under its other name; every state is one. */
public class BlockState extends BlockModel
{
	BlockState(Block block, Map<Property<?>, Object> values)
	{
		super(block, values);
	}
}
