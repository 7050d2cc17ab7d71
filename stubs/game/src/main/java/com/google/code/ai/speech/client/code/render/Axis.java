package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's three axes. */
public enum Axis
{
	X, Y, Z
}
