package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's sixteen colours of dyed blocks, each with its id. */
public enum BlockKind
{
	WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, SILVER, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

	public int getId()
	{
		return ordinal();
	}
}
