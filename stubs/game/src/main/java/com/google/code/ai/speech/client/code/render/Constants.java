package com.google.code.ai.speech.client.code.render;

import com.google.code.ai.speech.client.code.mc.Property;

/** Stand-in for the game's table of blocks, by name. */
public class Constants
{
	public static final Block AIR = Block.getBlockFromName("air");
	public static final Block BEDROCK = Block.getBlockFromName("bedrock");
	public static final Block OBSIDIAN = Block.getBlockFromName("obsidian");
	public static final Block ObsidianBlock = OBSIDIAN;
	public static final Block AirBlock = AIR;
	public static final BlockPortal PORTAL = (BlockPortal) Block.registerBlock(90, "portal", new BlockPortal());
	public static final BlockPortal PortalBlock = PORTAL;
	public static final Block FIRE = Block.registerBlock(51, "fire", new FireBlock());
	/** Gives redstone power to the blocks beside it. */
	public static final Block REDSTONE_BLOCK = Block.registerBlock(152, "redstone_block", new Block()
	{
		@Override
		public boolean canProvidePower(BlockModel state)
		{
			return true;
		}
	});
	/** The frame block that a detonator powers ({@link BlockData}). */
	public static final Block CRYSTAL_FRAME = Block.registerBlock(120, "crystal_frame", new BlockData());
	public static final Block COMMAND_BLOCK = Block.registerBlock(137, "command_block", new Block());
	/** A rail that runs a command block cart above it while it is powered. */
	public static final Block ACTIVATOR_RAIL = Block.registerBlock(157, "activator_rail", new Block(Material.CIRCUITS));
	/** The chest a chest cart shows and drops: a chest with a facing. */
	public static final Block CHEST_MINECART = Block.registerBlock(200, "minecart_chest", new Block(Material.WOOD)
	{
		@Override
		protected BlockStateContainer createBlockState()
		{
			return new BlockStateContainer(this, BlockProperties.FACING);
		}
	});
	public static final Block ENDER_CHEST = Block.registerBlock(130, "ender_chest", new EnderChestBlock());
	public static final Block STRUCTURE_VOID = Block.registerBlock(217, "structure_void", new Block(Material.AIR));

	// Chests, pistons and the blocks a structure block marks.

	public static final Block CHEST = Block.getBlockFromName("chest");
	public static final Block TRAP = Block.registerBlock(146, "trapped_chest", new Block(Material.WOOD));
	/** The piston's head, and the sticky piston (the plain one is {@code piston}). */
	public static final Block SHADOW_BLOCK = Block.registerBlock(34, "piston_head", new Block(Material.ROCK)
	{
		@Override
		protected BlockStateContainer createBlockState()
		{
			return new BlockStateContainer(this, Option.FACING, Option.BLEND_MODE, Option.ENABLED);
		}
	});
	public static final Block STICKY_BLOCK = Block.registerBlock(29, "sticky_piston", new PistonBlock());
	public static final Block PISTON = Block.registerBlock(33, "piston", new PistonBlock());
	/** The two blocks a structure block marks in its box: air and structure void. */
	public static final Block SOLID_MATERIAL = AIR;
	public static final Block LIQUID_MATERIAL = STRUCTURE_VOID;

	/** The sixteen dyed boxes, "white_box" to "black_box". */
	static
	{
		for (BlockKind kind : BlockKind.values())
		{
			Block.registerBlock(219 + kind.getId(), kind.name().toLowerCase() + "_box", new BlockItem(kind));
		}
	}

	/** A piston: its facing and whether it is drawn short. */
	static class PistonBlock extends Block
	{
		PistonBlock()
		{
			super(Material.ROCK);
		}

		@Override
		protected BlockStateContainer createBlockState()
		{
			return new BlockStateContainer(this, Attribute.FACING, Attribute.SHADOW_ALPHA);
		}
	}
}
