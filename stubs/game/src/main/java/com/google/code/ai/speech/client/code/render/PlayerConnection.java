package com.google.code.ai.speech.client.code.render;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the server's connection to one player: the packets sent, and moving the player. */
public class PlayerConnection
{
	public final List<Object> sentPackets = new ArrayList<Object>();
	private final ScorePlayer player;

	public PlayerConnection(ScorePlayer player)
	{
		this.player = player;
	}

	public void sendPacket(Object packet)
	{
		sentPackets.add(packet);
	}

	public void setPlayerLocation(double x, double y, double z, float yaw, float pitch)
	{
		player.setLocationAndAngles(x, y, z, yaw, pitch);
	}
}
