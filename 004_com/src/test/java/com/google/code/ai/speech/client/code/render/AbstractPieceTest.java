/*
 * Tests a structure piece's bounds under rotation and mirroring, the blocks and rules it places
 * when updated, and a round trip through its tag. Hut records each rule together with its position
 * instead of acting on it, so the test can check where the rule landed.
 */
package com.google.code.ai.speech.client.code.render;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;

/** A structure piece's bounds, placing and saving. */
public class AbstractPieceTest
{
	static class Hut extends AbstractPiece
	{
		final List<String> rules = new ArrayList<String>();

		Hut()
		{
		}

		Hut(Board board, BlockPos position, Options options)
		{
			super(3);
			init(board, position, options);
		}

		@Override
		protected void applyRule(String rule, BlockPos pos, World level, Random random, Box3D boundary)
		{
			rules.add(rule + pos);
		}
	}

	@Test
	public void boundsFollowTheRotationThePieceIsPlacedAndSaved()
	{
		Board board = new Board(5, 3, 7);
		board.setBlock(new BlockPos(4, 0, 6), Block.getBlockFromName("cobblestone").getDefaultState());
		board.addRule(new BlockPos(0, 1, 0), "chest");
		BlockPos at = new BlockPos(100, 64, 100);
		assertEquals("(100 64 100 -> 105 66 107)", new Hut(board, at, new Options()).getBounds().toString());
		// A 180-degree rotation puts the box on the negative x and z side of the position.
		assertEquals("(95 64 93 -> 100 66 100)", new Hut(board, at, new Options().setRotation(Rotation.CLOCKWISE_180)).getBounds().toString());
		Hut hut = new Hut(board, at, new Options().setRotation(Rotation.CLOCKWISE_90).setMirror(Mirror.LEFT_RIGHT));
		// A 90-degree rotation swaps the x and z extents, 7 and 5.
		assertEquals("(100 64 100 -> 107 66 105)", hut.getBounds().toString());
		// After the move by 10 on x, the chest rule from board (0,1,0) lands at (110,65,100), and
		// the cobblestone from board (4,0,6) lands at (116,64,104).
		hut.move(10, 0, 0);
		World world = new ServerWorld(0, 1L);
		hut.update(world, new Random(1), new Box3D(0, 0, 0, 1000, 127, 1000));
		assertEquals("[chest(110,65,100)]", hut.rules.toString());
		assertEquals("cobblestone", world.getBlockState(new BlockPos(116, 64, 104)).getBlock().toString());
		Hut loaded = new Hut();
		// Writing the tag and reading it back keeps the moved bounds, and TPX, TPY and TPZ hold
		// the moved corner 110 64 100.
		loaded.readTag(hut.writeTag(), new Deserializer());
		CompoundTag again = loaded.writeTag();
		assertEquals("(110 64 100 -> 117 66 105)", loaded.getBounds().toString());
		assertEquals("110 64 100", again.getInt("TPX") + " " + again.getInt("TPY") + " " + again.getInt("TPZ"));
	}
}
