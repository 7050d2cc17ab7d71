package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's mirrorings: LEFT_RIGHT swaps north and south, FRONT_BACK east and west. */
public enum Mirror
{
	NONE, LEFT_RIGHT, FRONT_BACK
}
