package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's kinds of a piston head: plain or sticky. */
public enum BlendMode
{
	DEFAULT, STICKY
}
