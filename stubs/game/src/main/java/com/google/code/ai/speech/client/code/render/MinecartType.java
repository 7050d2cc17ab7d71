package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's kinds of minecart. */
public enum MinecartType
{
	RIDEABLE, CHEST, COMMAND_BLOCK
}
