package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's kinds of map marker (those the mod asks for). */
public enum MapDecorationType
{
	MANSION, MONUMENT
}
