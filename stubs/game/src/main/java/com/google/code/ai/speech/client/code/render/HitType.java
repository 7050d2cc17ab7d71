package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's kinds of ray hit. */
public enum HitType
{
	MISS, BLOCK, ENTITY
}
