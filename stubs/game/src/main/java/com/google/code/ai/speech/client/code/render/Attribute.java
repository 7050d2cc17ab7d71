package com.google.code.ai.speech.client.code.render;

import com.google.code.ai.speech.client.code.mc.BooleanProperty;
import com.google.code.ai.speech.client.code.mc.EnumProperty;

/** Stand-in for the game's properties of a piston: its facing (the head's, {@link Option#FACING}) and whether it is drawn short. */
public final class Attribute
{
	public static final EnumProperty<EnumFacing> FACING = Option.FACING;
	public static final BooleanProperty SHADOW_ALPHA = BooleanProperty.create("short");

	private Attribute()
	{
	}
}
