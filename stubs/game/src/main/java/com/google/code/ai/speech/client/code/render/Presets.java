package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's kinds of fish: each is the fish item at a damage value of its own. */
public enum Presets
{
	PUFFERFISH(3);

	private final int damage;

	Presets(int damage)
	{
		this.damage = damage;
	}

	/** One fish of this kind. */
	public ItemStack getSyringeStack()
	{
		return new ItemStack(ItemIds.FISH, 1, damage);
	}
}
