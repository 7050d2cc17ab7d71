/*
 * Exercises chest carts in a live game world from WorldTestBase. One helper spawns a cart with
 * stone in its first slot and an end crystal in slot 26. Each test takes that cart through saving
 * and loading, breaking, or a click on a widget part attached to it. The save test reloads the tag
 * into the nether world, so the items must survive a change of world.
 */
package com.google.code.ai.speech.client.code.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Chest carts: saved and loaded, used, broken; clicks on a part of one (needs a display: xvfb-run -a). */
public class MinecartChestTest extends WorldTestBase
{
	/**
	 * Spawns the cart before filling it, so the items are set on a cart already in the world; slot
	 * 1 is left empty and the load check relies on that.
	 */
	private MinecartChest filledCart()
	{
		MinecartChest cart = new MinecartChest(world(), 50.5, 64, 0.5);
		world().spawnEntity(cart);
		cart.setItem(0, new ItemStack(BaseBehavior.getByName("stone"), 5));
		cart.setItem(26, new ItemStack(BaseBehavior.getByName("end_crystal"), 1));
		return cart;
	}

	@Test
	public void savedAndLoadedWithItsItems()
	{
		CompoundTag tag = filledCart().writeToTag();
		MinecartChest loaded = (MinecartChest) EntityTypes.readEntity(game.nether, tag);
		assertEquals("minecraft:chest", tag.getString("id"));
		// Items print as count x name, and slot 1 must still be empty after loading.
		assertEquals("5xstone 1xend_crystal true", loaded.getItem(0) + " " + loaded.getItem(26) + " " + loaded.getItem(1).isEmpty());
		assertTrue(game.interact(loaded));
		// Interacting with the loaded cart has to open a menu backed by that same cart object.
		assertEquals(loaded, game.player.openMenu.container);
	}

	@Test
	public void brokenItDropsItselfAndItsChestAndSpillsItsContents()
	{
		MinecartChest cart = filledCart();
		game.attack(cart);
		StringBuilder pieces = new StringBuilder();
		int count = 0;
		for (Particle particle : world().particles)
		{
			pieces.append(particle.stack.getItem()).append(' ');
			count += particle.stack.stackSize;
		}
		// The particles list stone one or more times before a single end crystal, and their stack
		// sizes sum to 5 + 1 = 6.
		assertTrue(pieces.toString().matches("(stone )+end_crystal "));
		assertEquals(6, count);
		assertTrue(cart.getItem(0).isEmpty());
		List<String> drops = new ArrayList<String>();
		for (ItemEntity drop : entities(ItemEntity.class))
		{
			drops.add(drop.stack.toString());
		}
		// The cart leaves two separate item drops, a bare minecart and the chest-cart item, in
		// that order.
		assertEquals("[1xminecart, 1xminecart_chest]", drops.toString());
		// Removal waits for a tick: the cart is only gone from the world's entity list after
		// runTick.
		game.runTick();
		assertFalse(world().entities.contains(cart));
	}

	@Test
	public void aClickInsideAPartGoesToItsContainerAndOneOutsideDoesNot()
	{
		MinecartChest cart = filledCart();
		WidgetPart lid = new WidgetPart(cart, "lid", 0.5F, 0.3F);
		lid.setPosition(cart.x, cart.y + 0.4, cart.z);
		// A point 0.1 above the part's position counts as inside and is passed to the cart; one 3
		// blocks to the side is rejected, so the cart counts just one click.
		assertTrue(lid.handleClick(new Point(cart.x, cart.y + 0.5), 0F));
		assertFalse(lid.handleClick(new Point(cart.x + 3, cart.y + 0.5), 0F));
		assertEquals(1, cart.clicks);
		assertTrue(lid.isOwnedBy(cart));
	}
}
