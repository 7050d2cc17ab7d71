/*
 * Tests rebinding a key on the controls screen, the red conflict marking, and the reset button.
 */
package com.google.code.ai.speech.client.code.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

public class KeyBindingEntryTest extends GameTestBase
{
	// Rows of the controls screen from y 24, 18 high; key button at x 163..238, reset at 248..298.
	private int redPixels(int row)
	{
		// Red here means a red channel above 200 with green and blue below 120.
		return countPixels(163, 24 + row * 18, 75, 18, rgb -> (rgb >> 16) > 200 && (rgb >> 8 & 255) < 120 && (rgb & 255) < 120);
	}

	@Test
	public void rebindsFlagsTheConflictAndResets()
	{
		KeyBinding[] bindings = game.gameSettings.keyBindings;
		// The item binding is second to last, matching the order in which ModStart adds its
		// bindings.
		int itemRow = bindings.length - 2;
		KeyBinding itemKey = bindings[itemRow];
		game.displayGuiScreen(new KeyBindingScreen(null, game.gameSettings));
		game.runFrame();
		assertEquals(0, redPixels(itemRow));

		game.click(200, 24 + itemRow * 18 + 8);
		game.pressKey(Keyboard.KEY_E, 'e');
		game.click(10, 10);
		assertEquals(Keyboard.KEY_E, itemKey.getKeyCode());
		assertTrue(redPixels(itemRow) > 0);
		// Row 5 turns red as well, because its binding conflicts with E.
		assertTrue(redPixels(5) > 0);

		game.click(270, 24 + itemRow * 18 + 8);
		assertEquals(Keyboard.KEY_I, itemKey.getKeyCode());
		game.runFrame();
		assertEquals(0, redPixels(5));
	}
}
