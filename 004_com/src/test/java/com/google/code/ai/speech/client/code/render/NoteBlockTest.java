/*
 * Places two note blocks, one of them on planks, and checks the sounds that clicks and redstone
 * play and which instrument the block below selects.
 */
package com.google.code.ai.speech.client.code.render;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Tuning and playing note blocks (needs a display: xvfb-run -a). */
public class NoteBlockTest extends WorldTestBase
{
	@Test
	public void aClickRaisesThePitchRedstonePlaysAndTheBlockBelowPicksTheInstrument()
	{
		set("note_block", 35, 64, 0);
		set("planks", 38, 64, 0);
		set("note_block", 38, 65, 0);
		stand(36.5, 64, 2.5);
		game.player.setHeldItem(EnumHand.MAIN_HAND, ItemStack.EMPTY);
		useOn(35, 64, 0, EnumFacing.UP);
		// Two clicks on the same block; the world's sound list records each play in order.
		useOn(35, 64, 0, EnumFacing.UP);
		assertEquals("harp pitch 0.5297316 at (35.5, 64.5, 0.5)", world().sounds.get(0).toString());
		// The second play is at 2 to the power -10/12, a pitch counted in twelfths of an octave.
		assertEquals(Math.pow(2, -10 / 12.0), world().sounds.get(1).pitch, 1e-6);
		set("redstone_block", 35, 64, 1);
		// Power from the redstone block adds one more sound at the same pitch, without retuning.
		assertEquals(3, world().sounds.size());
		assertEquals(world().sounds.get(1).pitch, world().sounds.get(2).pitch, 0);
		useOn(38, 65, 0, EnumFacing.UP);
		// The note block resting on planks plays INSTRUMENT_5 instead of harp.
		assertEquals(Instruments.INSTRUMENT_5, world().sounds.get(3).sound);
	}
}
