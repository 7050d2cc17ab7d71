/*
 * Tests the crystal detonator used on frame blocks and used in the air, in a world with a player.
 */
package com.google.code.ai.speech.client.code.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The detonator used on frames and in the air (needs a display: xvfb-run -a). */
public class CrystalDetonatorTest extends WorldTestBase
{
	@Test
	public void poweringTheTwelveFramesOfTheSquareSetsItsMiddleOnFire()
	{
		// Places twelve frames, three on each side of the 3 x 3 square that spans 21 to 23 on x
		// and z.
		for (int i = 21; i <= 23; i++)
		{
			set("crystal_frame", i, 64, 20);
			set("crystal_frame", i, 64, 24);
			set("crystal_frame", 20, 64, i);
			set("crystal_frame", 24, 64, i);
		}
		stand(22.5, 64, 22.5);
		ItemStack stack = hold("crystal_detonator", 1);
		// A single use powers only that frame: the middle stays air, and 16 particles are
		// recorded.
		assertEquals(ResultType.SUCCESS, useOn(21, 64, 20, EnumFacing.UP));
		assertEquals(true, state(21, 64, 20).getValue(BlockData.POWERED));
		assertEquals(16, world().particles.size());
		assertEquals(Constants.AIR, state(22, 64, 22).getBlock());
		// Uses the other eleven frames; (21,64,20) is skipped because it is already powered.
		for (int i = 21; i <= 23; i++)
		{
			useOn(i, 64, 24, EnumFacing.UP);
			useOn(20, 64, i, EnumFacing.UP);
			useOn(24, 64, i, EnumFacing.UP);
			if (i > 21)
			{
				useOn(i, 64, 20, EnumFacing.UP);
			}
		}
		for (int x = 21; x <= 23; x++)
		{
			for (int z = 21; z <= 23; z++)
			{
				assertEquals(Constants.FIRE, state(x, 64, z).getBlock());
			}
		}
		// Each successful use adds one damage, so 12 frames give 12 damage. Using an already
		// powered frame fails, and no beam is spawned on frames.
		assertEquals(12, stack.getDamage());
		assertEquals(ResultType.FAIL, useOn(21, 64, 20, EnumFacing.UP));
		assertEquals(0, entities(BeamEntity.class).size());
	}

	@Test
	public void inTheAirItThrowsABeamAtTheNearestStronghold()
	{
		ItemStack stack = hold("crystal_detonator", 1);
		// A pitch of -90 points the player straight up, so the click hits no block.
		game.player.rotationPitch = -90;
		assertEquals(ResultType.SUCCESS, game.rightClick());
		BeamEntity beam = entities(BeamEntity.class).get(0);
		BlockPos nearest = game.world.getChunkProvider().getNearestStructurePos(game.world, "Stronghold", new BlockPos(0, 64, 0), false);
		assertEquals(nearest, beam.getBeamTarget());
		assertEquals(Instruments.EXPLOSION, world().sounds.get(0).sound);
		assertTrue(world().events.contains(1003));
		// The single use in the air adds one damage.
		assertEquals(1, stack.getDamage());
	}
}
