package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's particle kinds. */
public enum EnumParticleTypes
{
	SMOKE_NORMAL, NOTE, ITEM
}
