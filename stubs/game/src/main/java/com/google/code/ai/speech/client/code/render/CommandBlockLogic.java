package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's command logic of a command block cart. */
public class CommandBlockLogic extends CommandLogic
{
	public CommandBlockLogic(Entity owner)
	{
	}
}
