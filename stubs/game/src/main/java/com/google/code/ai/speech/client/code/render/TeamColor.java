package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's team colours. */
public enum TeamColor
{
	WHITE, RED, GREEN, BLUE, YELLOW
}
