package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's modes of a structure block. */
public enum ActionMode
{
	SAVE, LOAD, CORNER, DATA
}
