/*
 * Tests that a layered block grows one step with each use until it is full.
 */
package com.google.code.ai.speech.client.code.render;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Stacking layers as a player (needs a display: xvfb-run -a). */
public class LayeredBlockTest extends WorldTestBase
{
	@Test
	public void eightLayersEachAStepHigherThenFull()
	{
		ItemStack stack = hold("layered_block", 10);
		stand(30.5, 64, 3);
		assertEquals(ResultType.SUCCESS, useOn(30, 63, 0, EnumFacing.UP));
		LayeredBlock block = (LayeredBlock) Block.getBlockFromName("layered_block");
		for (int layer = 0; layer < 8; layer++)
		{
			BlockModel layers = state(30, 64, 0);
			// The height grows by 1/16 per layer from 0.125, so layer 0 gives 0.125 and layer 7
			// gives 0.5625.
			assertEquals(0.125 + layer / 16.0, block.getBoundingBox(layers, null, new BlockPos(30, 64, 0)).maxY, 0);
			// The use on a full block, the eighth one, fails.
			assertEquals(layer < 7 ? ResultType.SUCCESS : ResultType.FAIL, useOn(30, 64, 0, EnumFacing.UP));
		}
		// Ten items minus the first placement and seven more successful uses leaves 2.
		assertEquals(2, stack.stackSize);
	}
}
