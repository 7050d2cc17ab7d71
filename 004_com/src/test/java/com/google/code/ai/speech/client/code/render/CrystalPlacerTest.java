/*
 * Tests placing an end crystal as a player: it succeeds on obsidian and fails on dirt, under a
 * block, or with an entity in the way.
 */
package com.google.code.ai.speech.client.code.render;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Placing crystals as a player (needs a display: xvfb-run -a). */
public class CrystalPlacerTest extends WorldTestBase
{
	@Test
	public void placesACrystalCentredOnObsidianAndWearsTheStack()
	{
		set("obsidian", 5, 64, 0);
		ItemStack stack = hold("end_crystal", 1);
		stand(3.5, 64, 3.5);
		assertEquals(ResultType.SUCCESS, useOn(5, 64, 0, EnumFacing.UP));
		EndCrystalEntity crystal = entities(EndCrystalEntity.class).get(0);
		// The crystal stands at the centre of the block's top, at 5+0.5, 64+1 and 0+0.5.
		assertEquals("5.5 65.0 0.5", crystal.posX + " " + crystal.posY + " " + crystal.posZ);
		assertEquals(1, stack.getDamage());
	}

	@Test
	public void failsOnDirtUnderABlockAndWithAnEntityInTheWay()
	{
		set("dirt", 5, 64, 0);
		set("obsidian", 7, 64, 0);
		set("stone", 7, 66, 0);
		set("obsidian", 9, 64, 0);
		ItemStack stack = hold("end_crystal", 1);
		stand(7.5, 64, 3.5);
		// Dirt fails, and obsidian with stone two blocks above fails too.
		assertEquals(ResultType.FAIL, useOn(5, 64, 0, EnumFacing.UP));
		assertEquals(ResultType.FAIL, useOn(7, 64, 0, EnumFacing.UP));
		// An item entity standing where the crystal would go also makes the use fail.
		world().spawnEntity(new ItemEntity(world(), 9.5, 65, 0.5, new ItemStack(ItemIds.PAPER)));
		assertEquals(ResultType.FAIL, useOn(9, 64, 0, EnumFacing.UP));
		assertEquals(0, entities(EndCrystalEntity.class).size());
		// None of the failed uses adds damage to the stack.
		assertEquals(0, stack.getDamage());
	}
}
