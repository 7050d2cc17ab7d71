package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's fire block: lit on obsidian, it tries to fill a portal frame around it. */
public class FireBlock extends Block
{
	public FireBlock()
	{
		super(Material.FIRE);
	}

	@Override
	public void onBlockAdded(World world, BlockPos pos, BlockModel state)
	{
		if (world.getBlockState(pos.down()).getBlock() == Constants.OBSIDIAN)
		{
			Constants.PORTAL.trySpawnPortal(world, pos);
		}
	}
}
