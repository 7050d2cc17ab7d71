package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's two hands. */
public enum EnumHand
{
	MAIN_HAND, OFF_HAND
}
