package com.google.code.ai.speech.client.code.render;

/** The client's handler of the mod's packets. */
public interface PacketHandler extends NetHandler
{
	void handleStateValue(StateValuePacket packet);

	void handleTypedPosition(TypedPositionPacket packet);
}
