package com.google.code.ai.speech.client.code.render;

/**
 * Handles the mod's packets on the client: a state that has a message key shows that message in
 * the chat; a chat message is shown as it came.
 */
public class ClientPacketHandler implements PacketHandler
{
	private final Minecraft game;

	public ClientPacketHandler(Minecraft game)
	{
		this.game = game;
	}

	@Override
	public void handleStateValue(StateValuePacket packet)
	{
		int state = packet.getState();
		if (state < StateValuePacket.LOCALIZATION_KEYS.length && StateValuePacket.LOCALIZATION_KEYS[state] != null)
		{
			game.receivedChatMessages.add(new ChatComponent(Translator.format(StateValuePacket.LOCALIZATION_KEYS[state])));
		}
	}

	@Override
	public void handleTypedPosition(TypedPositionPacket packet)
	{
		game.receivedChatMessages.add(packet.getMessage());
	}
}
