package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's player on the server, with its connection (under two names). */
public class ScorePlayer extends Context
{
	public final PlayerConnection playerConnection = new PlayerConnection(this);
	public final PlayerConnection connection = playerConnection;

	public ScorePlayer(World world)
	{
		super(world);
	}
}
