/*
 * Checks that a command cart keeps its command through a save and reload, and runs it only once
 * the activator rail under it is powered.
 */
package com.google.code.ai.speech.client.code.render;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A command cart on a powered activator rail (needs a display: xvfb-run -a). */
public class MinecartCommandBlockTest extends WorldTestBase
{
	@Test
	public void keepsItsCommandAndRunsItAtMostEveryFourTicksWhilePowered()
	{
		MinecartCommandBlock saved = new MinecartCommandBlock(world(), 60.5, 64, 10.5);
		saved.getCommandBlockLogic().setCommand("setblock 60 64 12 glass");
		// The command is read back from the reloaded cart's data manager, not from its logic
		// object.
		MinecartCommandBlock cart = (MinecartCommandBlock) EntityTypes.readEntity(world(), saved.writeToTag());
		assertEquals("setblock 60 64 12 glass", cart.getDataManager().get(MinecartCommandBlock.COMMAND_TAG));
		set("activator_rail", 60, 64, 10);
		for (int i = 0; i < 5; i++)
		{
			game.runTick();
		}
		// An unpowered rail runs nothing in five ticks.
		assertEquals(0, cart.getCommandBlockLogic().getSuccessCount());
		set("redstone_block", 61, 64, 10);
		for (int i = 0; i < 9; i++)
		{
			game.runTick();
		}
		assertEquals(Block.getBlockFromName("glass"), state(60, 64, 12).getBlock());
		// With one run at most every four ticks, nine ticks allow at most three runs, for example
		// on ticks 1, 5 and 9, which is the count expected here.
		assertEquals(3, cart.getCommandBlockLogic().getSuccessCount());
		assertEquals("Block placed", cart.getCommandBlockLogic().getLastOutput().getText());
	}
}
