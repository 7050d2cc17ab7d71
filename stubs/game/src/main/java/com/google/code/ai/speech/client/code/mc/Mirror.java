package com.google.code.ai.speech.client.code.mc;

/** Stand-in for the game's mirrorings of a block state, as the rail code names them. */
public enum Mirror
{
	NONE, LEFT_RIGHT, FRONT_BACK
}
