package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's sides of a living entity's main hand. */
public enum HandSide
{
	LEFT, RIGHT
}
