package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's kinds of team packet. */
public enum TeamUpdateType
{
	ADD, REMOVE, UPDATE_NAME, UPDATE_STYLE, UPDATE_PROPERTIES, UPDATE_PCT
}
