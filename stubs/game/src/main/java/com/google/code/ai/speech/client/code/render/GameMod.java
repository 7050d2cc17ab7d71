package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's mod loader entry: the stand-in game ({@link Minecraft#launch}) creates each
 * mod's start class named at launch and calls {@link #onInitialize} once, then {@link #onTick} on every
 * game tick.
 */
public interface GameMod
{
	void onInitialize(Minecraft game);

	default void onTick(Minecraft game)
	{
	}
}
