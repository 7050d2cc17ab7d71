package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's vertex element usages. */
public enum ElementUsage
{
	POSITION,
	NORMAL,
	COLOR,
	UV,
	PADDING
}
