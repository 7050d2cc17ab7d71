/*
 * Launches one game with the mod's start class for the whole class. Each packet is sent through
 * the connection's encoder and back through its receiver. The decoded packet is returned for field
 * checks, and the handler's side effects are read from the game's received chat messages.
 */
package com.google.code.ai.speech.client.code.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The mod's packets through the connection's bytes to their handler (needs a display: xvfb-run -a). */
public class PacketsTest
{
	private static Minecraft game;

	@BeforeClass
	public static void launch() throws Exception
	{
		GameTestBase.nativesLoad();
		// Each run gets its own fresh temporary directory as the game folder.
		game = Minecraft.launch(Files.createTempDirectory("packets").toFile(), ModStart.class.getName());
	}

	@AfterClass
	public static void shutdown()
	{
		// Guards against a failed launch, which leaves game null.
		if (game != null)
			game.shutdown();
	}

	private static Packet send(Packet packet)
	{
		// Encoding and then receiving is a full round trip through bytes, so field values must
		// survive serialisation.
		return game.connection.receive(game.connection.encode(packet));
	}

	@Test
	public void stateValue()
	{
		StateValuePacket packet = (StateValuePacket) send(new StateValuePacket(0, 2.5f));
		assertEquals(0, packet.getState());
		assertEquals(2.5f, packet.getValue(), 0f);
		// State 0 makes the handler post the translated bed message to chat.
		assertEquals(Translator.format("tile.bed.notValid"), last());
		// 300 comes back as 44, which is 300 − 256, so the state survives only in its low eight
		// bits.
		assertEquals(44, ((StateValuePacket) send(new StateValuePacket(300, 1f))).getState());
	}

	@Test
	public void typedPosition()
	{
		TypedPositionPacket packet = (TypedPositionPacket) send(new TypedPositionPacket(new ChatComponent("héllo")));
		assertEquals("héllo", packet.getMessage().getText());
		assertTrue(packet.isSystem());
		assertEquals("héllo", last());
		// The one-argument constructor gives a system message; an explicit type byte 0 is carried
		// as is.
		assertEquals(0, ((TypedPositionPacket) send(new TypedPositionPacket(new ChatComponent("x"), (byte) 0))).getType());
	}

	private static String last()
	{
		// Reads the newest chat message; an empty list would throw.
		return game.receivedChatMessages.get(game.receivedChatMessages.size() - 1).getText();
	}
}
