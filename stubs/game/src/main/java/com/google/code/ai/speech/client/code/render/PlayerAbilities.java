package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's player abilities. */
public class PlayerAbilities
{
	public boolean creativeMode;
	public boolean allowEdit = true;
}
