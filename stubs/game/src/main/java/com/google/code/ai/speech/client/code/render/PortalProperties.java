package com.google.code.ai.speech.client.code.render;

import com.google.code.ai.speech.client.code.mc.EnumProperty;

/** Stand-in for the game's portal block properties under their other name. */
public final class PortalProperties
{
	public static final EnumProperty<Axis> AXIS = BlockVerticalRotatable.AXIS;

	private PortalProperties()
	{
	}
}
