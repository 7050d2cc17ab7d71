package com.google.code.ai.speech.client.code.render;

import java.util.function.BiConsumer;

/**
 * Stand-in for the game's ender chest block: it opens the player's own ender chest, bound to this
 * chest. A mod that makes the player's ender chest binds it through {@link #binder}.
 */
public class EnderChestBlock extends Block
{
	public static BiConsumer<BaseContainer, ChestModel> binder;

	public EnderChestBlock()
	{
		super(Material.ROCK);
	}

	@Override
	public TileEntity createTileEntity(World world, int meta)
	{
		return new ChestModel();
	}

	@Override
	public boolean onBlockActivated(World world, BlockPos pos, BlockModel state, Context context, EnumHand hand, EnumFacing facing,
		float hitX, float hitY, float hitZ)
	{
		BaseContainer enderChest = context.getEnderChest();
		TileEntity tileEntity = world.getBlockEntity(pos);
		if (enderChest != null && tileEntity instanceof ChestModel && !world.isRemote)
		{
			if (binder != null)
			{
				binder.accept(enderChest, (ChestModel) tileEntity);
			}
			context.openContainer(enderChest);
		}
		return true;
	}
}
