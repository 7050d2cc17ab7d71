package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game client under the name some of the mod's files use ({@link Minecraft}). */
public class Minecraft2 extends Minecraft
{
	private Minecraft2()
	{
		super(null);
	}
}
