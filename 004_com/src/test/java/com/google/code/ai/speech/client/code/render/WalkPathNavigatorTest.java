/*
 * Builds a two-high stone wall across the mob's straight path and checks that the mob reaches the
 * far side by going around it.
 */
package com.google.code.ai.speech.client.code.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A mob walking to a place behind a wall (needs a display: xvfb-run -a). */
public class WalkPathNavigatorTest extends WorldTestBase
{
	@Test
	public void theMobWalksRoundTheWallAndNeverIntoIt()
	{
		for (int z = -3; z <= 3; z++)
		{
			set("stone", 80, 64, z);
			set("stone", 80, 65, z);
		}
		Mob mob = new Mob(world());
		mob.setPosition(78.5, 64, 0.5);
		world().spawnEntity(mob);
		assertTrue(mob.getNavigation().moveTo(82.5, 64, 0.5));
		for (int i = 0; i < 100; i++)
		{
			game.runTick();
			// On every tick the block at the mob's feet must be passable, so the mob never stands
			// inside the wall.
			assertTrue(state(MathHelper.floor(mob.posX), 64, MathHelper.floor(mob.posZ)).isPassable());
		}
		assertEquals("82.5 64.0 0.5", mob.posX + " " + mob.posY + " " + mob.posZ);
	}
}
