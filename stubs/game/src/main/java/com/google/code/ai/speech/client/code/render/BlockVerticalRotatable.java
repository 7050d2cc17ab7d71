package com.google.code.ai.speech.client.code.render;

import com.google.code.ai.speech.client.code.mc.EnumProperty;

/** Stand-in for the game's property of a block standing in a vertical plane: its horizontal axis. */
public final class BlockVerticalRotatable
{
	public static final EnumProperty<Axis> AXIS = EnumProperty.create("axis", Axis.class, a -> a != Axis.Y);

	private BlockVerticalRotatable()
	{
	}
}
