/*
 * Tests the macro screen: sending with a captured key, and sending with Enter and no key.
 */
package com.google.code.ai.speech.client.code.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

public class GuiAddMacroTest extends GameTestBase
{
	@Test
	public void sendsTheMacroWithTheCapturedKey()
	{
		game.pressKey(Keyboard.KEY_M, 'm');
		game.runFrame();
		game.typeText(".say Bye && .leave");
		game.click(213, 145);
		// A key pressed after the capture click is appended after a colon as its key code, and
		// sending closes the screen.
		game.pressKey(Keyboard.KEY_K, 'k');
		game.runFrame();
		game.click(213, 170);
		assertEquals(Arrays.asList(".say Bye && .leave:" + Keyboard.KEY_K), game.sentChatMessages);
		assertNull(game.currentScreen);
	}

	@Test
	public void enterSendsTheMacroWithoutKey()
	{
		// The screen can be opened with a null parent.
		game.displayGuiScreen(new GuiAddMacro(null));
		game.typeText("hello");
		game.runFrame();
		game.pressKey(Keyboard.KEY_RETURN, '\r');
		assertEquals(Arrays.asList("hello"), game.sentChatMessages);
	}
}
