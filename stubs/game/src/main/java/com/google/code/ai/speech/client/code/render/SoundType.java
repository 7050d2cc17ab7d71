package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's sets of block and item sounds. */
public enum SoundType
{
	WOOD, CRYSTAL, EXPLOSIVE
}
