package com.google.code.ai.speech.client.code.render;

import com.google.code.ai.speech.client.code.mc.EnumProperty;

/** Stand-in for the game's shared block properties: the horizontal facing. */
public final class BlockProperties
{
	public static final EnumProperty<EnumFacing> FACING = EnumProperty.create("facing", EnumFacing.class, f -> f.getAxis() != Axis.Y);

	private BlockProperties()
	{
	}
}
