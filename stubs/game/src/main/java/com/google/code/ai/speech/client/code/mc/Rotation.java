package com.google.code.ai.speech.client.code.mc;

/** Stand-in for the game's rotations of a block state, as the rail code names them. */
public enum Rotation
{
	NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90
}
