/*
 * Tests the X-ray and item manager screens, which add entries by name or by id through the add
 * screen and remove selected entries. It also checks that the two lists stay separate and that the
 * add screen draws its icon.
 */
package com.google.code.ai.speech.client.code.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

public class ManagerScreensTest extends GameTestBase
{
	// Screen 427 x 240: Add at (113, 188), Remove at (215, 188), Back at (113, 212); the add
	// screen's Add at (113, 192) and Cancel at (113, 216); list rows from y 40, 30 high.
	private void addThroughScreen(String nameOrId)
	{
		// (150,195) falls inside the Add button at (113,188).
		game.click(150, 195);
		assertTrue(game.currentScreen instanceof AddBlockScreen);
		game.typeText(nameOrId);
		// (213,200) hits the add screen's Add button at (113,192), which returns to the manager.
		game.click(213, 200);
	}

	@Test
	public void xRayManagerAddsRemovesAndCloses()
	{
		game.pressKey(Keyboard.KEY_X, 'x');
		game.runFrame();
		GuiScreen manager = game.currentScreen;
		assertTrue(manager instanceof XRayManagerScreen);
		addThroughScreen("stone");
		// The id 49 is looked up as a number and, as the assertion shows, resolves to obsidian.
		addThroughScreen("49");
		assertSame(manager, game.currentScreen);
		assertEquals(Arrays.asList(Block.getBlockFromName("stone"), Block.getBlockFromName("obsidian")), XRayManager.getInstance().getBlocks());

		// An unknown name leaves the add screen open, and (213,224) hits its Cancel button at
		// (113,216), adding nothing.
		addThroughScreen("no_such_block");
		assertTrue(game.currentScreen instanceof AddBlockScreen);
		game.click(213, 224);
		assertEquals(2, XRayManager.getInstance().getBlocks().size());

		// y 75 falls in the second row (70 to 100), which selects obsidian; clicking Remove twice
		// leaves only stone.
		game.click(213, 75);
		game.click(250, 195);
		game.click(250, 195);
		assertEquals(Arrays.asList(Block.getBlockFromName("stone")), XRayManager.getInstance().getBlocks());
		// (213,220) hits Back at (113,212), which closes to no screen.
		game.click(213, 220);
		assertNull(game.currentScreen);
	}

	@Test
	public void itemManagerAddsToItsOwnListAndRemoves()
	{
		game.pressKey(Keyboard.KEY_I, 'i');
		game.runFrame();
		addThroughScreen("4");
		addThroughScreen("dirt");
		assertTrue(game.currentScreen instanceof ItemManagerScreen);
		// Items go only to ItemManager; the X-ray list stays empty.
		assertEquals(Arrays.asList(BaseBehavior.getItemById(4), BaseBehavior.getItemById(3)), ItemManager.getInstance().getItems());
		assertTrue(XRayManager.getInstance().getBlocks().isEmpty());

		// y 45 falls in the first row, which selects item 4 for removal.
		game.click(213, 45);
		game.click(250, 195);
		game.click(250, 195);
		assertEquals(Arrays.asList(BaseBehavior.getItemById(3)), ItemManager.getInstance().getItems());
		// Escape also closes the manager.
		game.pressKey(Keyboard.KEY_ESCAPE, (char)0);
		assertNull(game.currentScreen);
	}

	@Test
	public void addScreenDrawsTheIconBesideTheNameField()
	{
		game.displayGuiScreen(new AddBlockScreen(null));
		game.typeText("stone");
		game.runFrame();
		// Placeholder icon at (87, 82), level with the field at y 80: its 14 x 14 inside is 0xC6C6C6.
		assertEquals(14 * 14 * 4, countPixels(88, 83, 14, 14, rgb -> rgb == 0xC6C6C6));
	}
}
