/*
 * A minecart that carries a chest. It has 27 slots and is drawn with a north-facing chest-minecart
 * block state at offset 8. When destroyed it drops one chest-minecart stack, but only if the
 * doEntityDrops rule is on. Interacting opens a chest menu over the cart's own inventory.
 */
package com.google.code.ai.speech.client.code.render;

public class MinecartChest
		extends
			AbstractMinecart {
	public MinecartChest(final World worldIn) {
		super(worldIn);
	}

	public MinecartChest(final World worldIn, final double x, final double y,
			final double z) {
		super(worldIn, x, y, z);
	}

	public static void registerFixes(final DataFixer fixer) {
		AbstractMinecart.registerFixes(fixer, MinecartChest.class);
	}

	@Override
	public void destroy(final Point source) {
		super.destroy(source);
		// super.destroy always runs first, and the game rule gates only the extra stack.
		if (tree.getGameRules().getBoolean("doEntityDrops")) {
			this.spawnAtLocation(BaseBehavior.createStack(
					Constants.CHEST_MINECART),
					1, 0.0F);
		}
	}

	@Override
	public int getContainerSize() {
		return 27;
	}

	@Override
	public MinecartType getMinecartType() {
		return MinecartType.CHEST;
	}

	@Override
	public BlockModel getDefaultDisplayBlockState() {
		return Constants.CHEST_MINECART
				.getDefaultState().withProperty(BlockProperties.FACING,
						EnumFacing.NORTH);
	}

	@Override
	public int getDefaultDisplayOffset() {
		return 8;
	}

	@Override
	public String getEntityName() {
		return "minecraft:chest";
	}

	@Override
	public Menu createMenu(final Inventory playerInventory,
			final Context context) {
		// The context is checked before the menu is built, so the check runs on every open.
		this.verifyContext(context);
		return new ChestMenu(playerInventory, this, context);
	}
}
