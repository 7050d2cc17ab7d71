package com.google.code.ai.speech.client.code.render;

import com.google.code.ai.speech.client.code.mc.BooleanProperty;

/**
 * Stand-in for the game's frame block with a powered state. Twelve powered frames laid flat as the
 * sides of a 5 by 5 square (corners left out) make its pattern, whose 3 by 3 middle can be filled.
 */
public class BlockData extends Block
{
	public static final BooleanProperty POWERED = BooleanProperty.create("powered");
	private static final Pattern PATTERN = new Pattern();

	public BlockData()
	{
		super(Material.ROCK);
	}

	@Override
	protected BlockStateContainer createBlockState()
	{
		return new BlockStateContainer(this, POWERED);
	}

	public static Pattern getPattern()
	{
		return PATTERN;
	}

	/** The frame pattern; its origin is the square's corner of highest x and z. */
	public static class Pattern
	{
		/** The pattern that the frame at {@code pos} completes, or null. */
		public PatternMatch match(World world, BlockPos pos)
		{
			for (int ox = pos.getX(); ox <= pos.getX() + 4; ox++)
			{
				for (int oz = pos.getZ(); oz <= pos.getZ() + 4; oz++)
				{
					if (complete(world, new BlockPos(ox, pos.getY(), oz)))
					{
						return new PatternMatch(new BlockPos(ox, pos.getY(), oz));
					}
				}
			}
			return null;
		}

		private boolean complete(World world, BlockPos origin)
		{
			for (int i = 1; i <= 3; i++)
			{
				if (!powered(world, origin.add(-i, 0, 0)) || !powered(world, origin.add(-i, 0, -4))
					|| !powered(world, origin.add(0, 0, -i)) || !powered(world, origin.add(-4, 0, -i)))
				{
					return false;
				}
			}
			return true;
		}

		private boolean powered(World world, BlockPos pos)
		{
			BlockModel state = world.getBlockState(pos);
			return state.getBlock() instanceof BlockData && state.getValue(POWERED);
		}
	}
}
