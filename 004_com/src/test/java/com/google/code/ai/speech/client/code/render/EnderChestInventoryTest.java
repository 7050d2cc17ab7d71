/*
 * Tests opening the ender chest at its block, staying within reach of it, and saving and loading
 * its items.
 */
package com.google.code.ai.speech.client.code.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The player's ender chest: opened at a chest, filled, saved and loaded (needs a display: xvfb-run -a). */
public class EnderChestInventoryTest extends WorldTestBase
{
	@Test
	public void openedAtAChestFilledSavedAndLoaded()
	{
		set("ender_chest", 55, 64, 0);
		stand(55.5, 64, 2.5);
		game.player.setHeldItem(EnumHand.MAIN_HAND, ItemStack.EMPTY);
		useOn(55, 64, 0, EnumFacing.UP);
		EnderChestInventory ender = (EnderChestInventory) game.player.openContainer;
		ChestModel chest = (ChestModel) world().getBlockEntity(new BlockPos(55, 64, 0));
		// Opening the chest counts one user, and closing the container drops the count back to 0.
		assertEquals(1, chest.numPlayersUsing);
		assertTrue(ender.stillValid(game.player));
		// Standing 15 blocks away on x makes the inventory no longer valid for the player.
		stand(70, 64, 0);
		assertFalse(ender.stillValid(game.player));
		ender.setItem(0, new ItemStack(BaseBehavior.getByName("diamond_ore"), 3));
		ender.setItem(13, new ItemStack(ItemIds.IGNITER_ITEM, 1, 5));
		game.player.closeContainer();
		assertEquals(0, chest.numPlayersUsing);
		// Only filled slots are saved, so two items give a list of size 2.
		ListTag saved = ender.saveItems();
		EnderChestInventory loaded = new EnderChestInventory();
		loaded.setItem(5, new ItemStack(BaseBehavior.getByName("stone"), 1));
		// Loading clears the slots first: the stone put in slot 5 before loading is empty
		// afterwards.
		loaded.loadItems(saved);
		assertEquals(2, saved.size());
		assertEquals("3xdiamond_ore 1xigniter@5 true", loaded.getItem(0) + " " + loaded.getItem(13) + " " + loaded.getItem(5).isEmpty());
	}
}
