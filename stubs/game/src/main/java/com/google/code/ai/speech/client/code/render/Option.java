package com.google.code.ai.speech.client.code.render;

import com.google.code.ai.speech.client.code.mc.BooleanProperty;
import com.google.code.ai.speech.client.code.mc.EnumProperty;

/** Stand-in for the game's properties of a piston head: its facing (any of six), its kind and whether it is out. */
public final class Option
{
	public static final EnumProperty<EnumFacing> FACING = EnumProperty.create("facing", EnumFacing.class, f -> true);
	public static final EnumProperty<BlendMode> BLEND_MODE = EnumProperty.create("type", BlendMode.class, m -> true);
	public static final BooleanProperty ENABLED = BooleanProperty.create("extended");

	private Option()
	{
	}
}
