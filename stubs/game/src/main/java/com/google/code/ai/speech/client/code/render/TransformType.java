package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's places an item model is shown in. */
public enum TransformType
{
	NONE, GUI, GROUND, FIXED
}
