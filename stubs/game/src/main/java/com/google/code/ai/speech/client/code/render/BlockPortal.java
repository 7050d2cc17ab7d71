package com.google.code.ai.speech.client.code.render;

import java.util.function.BiPredicate;

import com.google.code.ai.speech.client.code.mc.Property;

/**
 * Stand-in for the game's portal block: it stands in a vertical plane ({@link
 * BlockVerticalRotatable#AXIS}), lets entities through, and knows the shape of the portal it
 * belongs to. Filling a frame is the mod's: it hands its way in as {@link #frameFiller}.
 */
public class BlockPortal extends Block
{
	/** Fills the frame around a lit position; true when it did. */
	public static BiPredicate<World, BlockPos> frameFiller;

	public BlockPortal()
	{
		super(Material.PORTAL);
	}

	@Override
	protected BlockStateContainer createBlockState()
	{
		return new BlockStateContainer(this, BlockVerticalRotatable.AXIS);
	}

	public boolean trySpawnPortal(World world, BlockPos pos)
	{
		return frameFiller != null && frameFiller.test(world, pos);
	}

	/**
	 * The portal that the portal block at {@code pos} belongs to: its blocks run along the state's
	 * axis; the base faces across the plane, so that the width runs the way of the base's next
	 * direction clockwise (east or south), from the top corner handed back.
	 */
	public PortalShape getPortalShape(WorldAccess world, BlockPos pos)
	{
		Axis axis = world.getBlockState(pos).getValue(BlockVerticalRotatable.AXIS);
		EnumFacing base = axis == Axis.X ? EnumFacing.NORTH : EnumFacing.EAST;
		EnumFacing along = base.getDimension();
		BlockPos start = pos;
		while (world.getBlockState(start.offset(along.getFacing())).getBlock() == this)
		{
			start = start.offset(along.getFacing());
		}
		while (world.getBlockState(start.down()).getBlock() == this)
		{
			start = start.down();
		}
		int width = 1;
		while (world.getBlockState(start.offset(along, width)).getBlock() == this)
		{
			width++;
		}
		int height = 1;
		while (world.getBlockState(start.up(height)).getBlock() == this)
		{
			height++;
		}
		return new PortalShape(base, start.up(height - 1), width, height);
	}
}
