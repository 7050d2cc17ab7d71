package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's ways of drawing a block. */
public enum EnumBlockRenderType
{
	INVISIBLE, MODEL
}
