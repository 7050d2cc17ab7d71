package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's note block entity: the note (0 to 24, a click raises it by one and 25
 * turns back to 0) and the last redstone state. Playing sends a block event whose id is the
 * instrument, taken from the block below (rock 1, sand 2, glass 3, wood 4, else 0), and whose value
 * is the note; nothing plays with a block above.
 */
public class NoteBlockEntity extends TileEntity
{
	public byte note;
	public boolean lastPowered;

	public void incrementNote()
	{
		note = (byte) ((note + 1) % 25);
	}

	public void playNote(World world, BlockPos pos)
	{
		if (world.getBlockState(pos.up()).getMaterial() != Material.AIR)
		{
			return;
		}
		Material below = world.getBlockState(pos.down()).getMaterial();
		int instrument = below == Material.ROCK ? 1 : below == Material.SAND ? 2 : below == Material.GLASS ? 3 : below == Material.WOOD ? 4 : 0;
		world.addBlockEvent(pos, world.getBlockState(pos).getBlock(), instrument, note);
	}
}
