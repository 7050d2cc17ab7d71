package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's outcome of using an item in the air, with the stack left in the hand. */
public class ActionResultHolder
{
	private final ResultType type;
	private final ItemStack result;

	public ActionResultHolder(ResultType type, ItemStack result)
	{
		this.type = type;
		this.result = result;
	}

	public ResultType getType()
	{
		return type;
	}

	public ItemStack getResult()
	{
		return result;
	}
}
