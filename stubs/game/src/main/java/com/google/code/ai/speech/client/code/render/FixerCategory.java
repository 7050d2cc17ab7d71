package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's kinds of saved data that a fixer may update. */
public enum FixerCategory
{
	ENTITY, ITEM_INSTANCE, BLOCK_ENTITY
}
