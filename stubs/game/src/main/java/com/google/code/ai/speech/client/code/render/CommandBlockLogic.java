package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's command logic of a command block cart. */
public class CommandBlockLogic extends CommandLogic
{
	private final Entity owner;

	public CommandBlockLogic(Entity owner)
	{
		this.owner = owner;
	}

	public Entity getOwner()
	{
		return owner;
	}
}
