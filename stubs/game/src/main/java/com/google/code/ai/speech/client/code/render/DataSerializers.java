package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's kinds of synced entity value. */
public enum DataSerializers
{
	STRING, TEXT_COMPONENT, INT, BOOLEAN
}
