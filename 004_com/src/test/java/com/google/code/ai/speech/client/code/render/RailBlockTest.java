/*
 * Checks powered rails in two ways. In the live world they are placed by the player and powered
 * from a redstone block. As pure block states they go through metadata, rotation and mirroring.
 */
package com.google.code.ai.speech.client.code.render;

import static org.junit.Assert.assertEquals;

import com.google.code.ai.speech.client.code.mc.Mirror;
import com.google.code.ai.speech.client.code.mc.RailBlock;
import com.google.code.ai.speech.client.code.mc.RailShape;
import com.google.code.ai.speech.client.code.mc.Rotation;
import org.junit.Test;

/** Powered rails (needs a display: xvfb-run -a). */
public class RailBlockTest extends WorldTestBase
{
	/**
	 * Reads the powered flag of the rails at x 40, y 64 for z 0 to 9 into a ten-character string,
	 * 1 for powered, with z 0 first.
	 */
	private String powered()
	{
		StringBuilder line = new StringBuilder();
		for (int z = 0; z < 10; z++)
		{
			line.append(state(40, 64, z).getValue(RailBlock.POWERED) ? '1' : '0');
		}
		return line.toString();
	}

	@Test
	public void powerPassesAlongEightRailsFromThePoweredOne()
	{
		ItemStack rails = hold("powered_rail", 10);
		stand(38.5, 64, 0.5);
		for (int z = 0; z < 10; z++)
		{
			// The player is moved beside each spot before placing, so every placement is made from
			// next to that rail.
			stand(38.5, 64, z + 0.5);
			// Using the top face of the block at y 63 puts the rail at y 64, where powered()
			// reads.
			useOn(40, 63, z, EnumFacing.UP);
		}
		// All ten rails came from the held stack.
		assertEquals(0, rails.stackSize);
		assertEquals("0000000000", powered());
		set("redstone_block", 41, 64, 0);
		// A redstone block beside the first rail powers it and the eight after it; the tenth stays
		// off.
		assertEquals("1111111110", powered());
		world().destroyBlock(new BlockPos(41, 64, 0), false);
		// Removing the source without drops turns the whole line off again.
		assertEquals("0000000000", powered());
	}

	@Test
	public void metadataRotationAndMirror()
	{
		RailBlock rail = (RailBlock) Block.getBlockFromName("powered_rail");
		com.google.code.ai.speech.client.code.mc.BlockModel state = rail.getStateFromMeta(13);
		assertEquals(RailShape.ASCENDING_SOUTH, state.getValue(RailBlock.SHAPE));
		assertEquals(true, state.getValue(RailBlock.POWERED));
		// Meta 13 round-trips: the state built from it gives 13 back.
		assertEquals(13, rail.getMetaFromState(state));
		assertEquals(RailShape.ASCENDING_WEST, rail.rotate(state, Rotation.CLOCKWISE_90).getValue(RailBlock.SHAPE));
		assertEquals(RailShape.ASCENDING_NORTH, rail.mirror(state, Mirror.LEFT_RIGHT).getValue(RailBlock.SHAPE));
		// Front-back mirroring leaves a south-ascending rail as it was, while left-right turns it
		// to north.
		assertEquals(RailShape.ASCENDING_SOUTH, rail.mirror(state, Mirror.FRONT_BACK).getValue(RailBlock.SHAPE));
	}
}
