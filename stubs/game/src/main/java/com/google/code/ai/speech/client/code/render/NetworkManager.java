package com.google.code.ai.speech.client.code.render;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Stand-in for the game client's connection. Each packet class is registered with an id (in the
 * order registered); a packet travels as real bytes, its id as a var-int, then what its
 * {@link Packet#write} writes. {@link #receive} reads the bytes that arrive into a new packet of
 * that id's class and hands it to the client's net handler. There is no server: {@link #encode}
 * gives the bytes a server would send.
 */
public class NetworkManager
{
	private final List<Supplier<? extends Packet>> factories = new ArrayList<Supplier<? extends Packet>>();
	private final Map<Class<?>, Integer> ids = new HashMap<Class<?>, Integer>();
	private NetHandler netHandler;

	public <P extends Packet> void registerPacket(Class<P> type, Supplier<P> factory)
	{
		ids.put(type, factories.size());
		factories.add(factory);
	}

	public void setNetHandler(NetHandler netHandler)
	{
		this.netHandler = netHandler;
	}

	/** The bytes of a registered packet: its id, then its fields. */
	public byte[] encode(Packet packet)
	{
		Integer id = ids.get(packet.getClass());
		if (id == null)
		{
			throw new IllegalArgumentException("packet not registered: " + packet.getClass().getName());
		}
		PacketBuffer buf = new PacketBuffer();
		buf.writeVarInt(id);
		packet.write(buf);
		return buf.toByteArray();
	}

	/** Reads one packet from the bytes that arrived and has the net handler process it; gives it back. */
	public Packet receive(byte[] bytes)
	{
		PacketBuffer buf = new PacketBuffer(bytes);
		int id = buf.readVarInt();
		if (id < 0 || id >= factories.size())
		{
			throw new IllegalStateException("unknown packet id " + id);
		}
		Packet packet = factories.get(id).get();
		packet.read(buf);
		packet.processPacket(netHandler);
		return packet;
	}
}
