package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's team text formats. */
public enum TeamFormat
{
	PLAIN, BOLD, ITALIC, UNDERLINE
}
