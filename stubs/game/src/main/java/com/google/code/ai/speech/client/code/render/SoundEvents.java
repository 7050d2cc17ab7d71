package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's counted player statistics: note block tuned and played, items used. */
public final class SoundEvents
{
	public static final String NOTE_PLAY = "noteblock_tuned";
	public static final String NOTE_HIT = "noteblock_played";

	private SoundEvents()
	{
	}

	/** The statistic of using an item. */
	public static String getSound(BaseBehavior item)
	{
		return "use_item." + item.getRegistryName();
	}
}
