package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's sound volume groups. */
public enum SoundCategory
{
	MASTER, RECORDS, BLOCKS, NEUTRAL, PLAYERS
}
