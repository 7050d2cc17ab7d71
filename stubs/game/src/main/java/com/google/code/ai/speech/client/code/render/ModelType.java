package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's kinds of chest: plain and trapped. */
public enum ModelType
{
	BASIC, TRAP
}
