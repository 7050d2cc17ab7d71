package com.google.code.ai.speech.client.code.render;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A portal frame lit and gone through, both ways, and an old portal forgotten (needs a display: xvfb-run -a). */
public class PortalTest extends WorldTestBase
{
	private int dimension()
	{
		return world().provider.getDimensionType().getId();
	}

	private Block standingIn()
	{
		return world().getBlockState(new BlockPos(game.player)).getBlock();
	}

	@Test
	public void aLitFrameIsFilledAndTakesThePlayerToAPortalOnTheOtherSideAndBack()
	{
		for (int i = 0; i < 4; i++)
		{
			set("obsidian", 60 + i, 64, 30);
			set("obsidian", 60 + i, 68, 30);
			set("obsidian", 60, 65 + i, 30);
			set("obsidian", 63, 65 + i, 30);
		}
		hold("igniter", 1);
		stand(61.5, 65, 33.5);
		assertEquals(ResultType.SUCCESS, useOn(61, 64, 30, EnumFacing.UP));
		for (int x = 61; x <= 62; x++)
		{
			for (int y = 65; y <= 67; y++)
			{
				assertEquals(Constants.PORTAL, state(x, y, 30).getBlock());
			}
		}
		stand(61.5, 65, 30.5);
		game.runTick();
		assertEquals(-1, dimension());
		assertEquals(Constants.PORTAL, standingIn());
		BlockPos there = new BlockPos(game.player);
		for (int i = 0; i < 21; i++)
		{
			game.runTick();
		}
		assertEquals(0, dimension());
		assertEquals(Constants.PORTAL, standingIn());
		stand(70.5, 64, 30.5);
		for (int y = there.getY() - 3; y <= there.getY() + 3; y++)
		{
			for (int x = there.getX() - 3; x <= there.getX() + 3; x++)
			{
				for (int z = there.getZ() - 3; z <= there.getZ() + 3; z++)
				{
					game.nether.setBlockState(new BlockPos(x, y, z), Constants.AIR.getDefaultState(), 2);
				}
			}
		}
		for (int i = 0; i < 400; i++)
		{
			game.runTick();
		}
		stand(61.5, 65, 30.5);
		game.runTick();
		assertEquals(-1, dimension());
		assertEquals(Constants.PORTAL, standingIn());
	}

	@Test
	public void aNewPortalTakesTheNextWayRoundWhereTheFirstTriedDoesNotFit()
	{
		// A new nether teleporter (seed 1) first tries a frame along z towards -z here; a block
		// beside this spot rules that one out, and the next one, along x, fits.
		BlockState stone = Block.getBlockFromName("stone").getDefaultState();
		game.nether.setBlockState(new BlockPos(-2, 32, -2), stone, 2);
		Entity entity = new Entity(game.nether);
		entity.setPosition(0.5, 32, 0.5);
		new PortalPlacer(game.nether).buildPortalFrame(entity);
		assertEquals(Constants.PORTAL, game.nether.getBlockState(new BlockPos(-1, 32, 0)).getBlock());
		// Rows of stone on every third z leave no room 3 deep, and room 1 deep only along x.
		for (int x = 43; x <= 79; x++)
		{
			for (int z = 12; z <= 48; z += 3)
			{
				game.nether.setBlockState(new BlockPos(x, 32, z), stone, 2);
			}
		}
		entity.setPosition(61.5, 32, 30.5);
		new PortalPlacer(game.nether).buildPortalFrame(entity);
		assertEquals(Constants.PORTAL, game.nether.getBlockState(new BlockPos(61, 32, 29)).getBlock());
	}
}
