package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's network packet: written to and read from a buffer, then processed. */
public interface Packet
{
	void read(PacketBuffer buf);

	void write(PacketBuffer buf);

	void processPacket(NetHandler handler);
}
