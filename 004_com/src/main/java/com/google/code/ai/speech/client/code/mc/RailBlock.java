/*
 * A rail block whose POWERED flag is set when the world powers it directly or when a chain of
 * same-type powered rails reaches a directly powered one. When a neighbour changes, the block
 * searches the chain in both directions along its track. The search is split between two methods
 * that call each other: one steps to the next position and the other checks the rail found there.
 * The rest of the class encodes the shape and flag into metadata and maps shapes under rotation
 * and mirroring.
 */
package com.google.code.ai.speech.client.code.mc;

public class RailBlock extends AbstractRailBlock
{
	/**
	 * Holds the track direction; findPoweredRail reads it to decide which way to step, and the
	 * predicate passed here limits which RailShape values the property takes.
	 */
	public static final EnumProperty SHAPE = EnumProperty.create("shape", RailShape.class, new RailShapePredicate());
	/**
	 * True when the rail is powered directly or through a chain of these rails; it is written only
	 * in neighborChanged.
	 */
	public static final BooleanProperty POWERED = BooleanProperty.create("powered");

	protected RailBlock()
	{
		super(true);

		// A newly placed rail starts as flat north-south track and unpowered.
		this.setDefaultState(this.blockState.getBaseState().withProperty(SHAPE, RailShape.NORTH_SOUTH)
				.withProperty(POWERED, Boolean.valueOf(false)));
	}

	/**
	 * Search for block in minecart direction
	 */
	protected boolean findPoweredRail(World world, BlockPos pos, BlockModel state, boolean backward, int iter)
	{
		// Caps the search depth: iter starts at 0 and each rail checked adds 1, so the search
		// visits at most eight rails before it gives up.
		if (iter >= 8)
			return false;

		int x = pos.getX();
		int y = pos.getY();
		int z = pos.getZ();
		// Stays true unless the step climbs toward the raised end of a slope; only then is the
		// block below never tried.
		boolean canDescend = true;
		RailShape shape = (RailShape) state.getValue(SHAPE);

		switch (shape)
		{
			case NORTH_SOUTH:
				if (backward)
					z++;
				else
					z--;
				break;
			case EAST_WEST:
				if (backward)
					x--;
				else
					x++;
				break;
			// For a slope, backward steps toward its low side on the level, while forward climbs
			// one block. The shape then collapses to its flat axis so checkPoweredRail compares
			// like with like. For example, ASCENDING_EAST forward from (0,0,0) checks (1,1,0).
			case ASCENDING_EAST:
				if (backward)
					x--;
				else
				{
					x++;
					y++;
					canDescend = false;
				}
				shape = RailShape.EAST_WEST;
				break;
			case ASCENDING_WEST:
				if (backward)
				{
					x--;
					y++;
					canDescend = false;
				}
				else
					x++;

				shape = RailShape.EAST_WEST;
				break;
			case ASCENDING_NORTH:
				if (backward)
					z++;
				else
				{
					z--;
					y++;
					canDescend = false;
				}
				shape = RailShape.NORTH_SOUTH;
				break;
			case ASCENDING_SOUTH:
				if (backward)
				{
					z++;
					y++;
					canDescend = false;
				}
				else
					z--;
				shape = RailShape.NORTH_SOUTH;
				break;
		}

		// Tries the position level with or above the step first, then one block lower, so the
		// chain can still be followed down a slope.
		if (this.checkPoweredRail(world, new BlockPos(x, y, z), backward, iter, shape))
			return true;
		else
			return canDescend && this.checkPoweredRail(world, new BlockPos(x, y - 1, z), backward, iter, shape);
	}

	/**
	 * Accepts the next rail only if it is this same block, its axis lies along the search axis and
	 * its POWERED flag is set. An accepted rail counts as powered if the world powers it directly;
	 * otherwise findPoweredRail continues the search from it with iter + 1.
	 */
	protected boolean checkPoweredRail(World world, BlockPos pos, boolean backward, int iter, RailShape shape)
	{
		BlockModel neighbourState = world.getBlockState(pos);

		if (neighbourState.getBlock() != this)
			return false;

		RailShape neighbourShape = (RailShape) neighbourState.getValue(SHAPE);
		// An east-west search rejects north-south and north/south sloped rails, and a north-south
		// search rejects the east-west ones, so power never passes between crossing tracks.
		return shape == RailShape.EAST_WEST
				&& (neighbourShape == RailShape.NORTH_SOUTH || neighbourShape == RailShape.ASCENDING_NORTH
						|| neighbourShape == RailShape.ASCENDING_SOUTH) ? false
				: (shape == RailShape.NORTH_SOUTH && (neighbourShape == RailShape.EAST_WEST
						|| neighbourShape == RailShape.ASCENDING_EAST || neighbourShape == RailShape.ASCENDING_WEST) ? false
						: neighbourState.getValue(POWERED).booleanValue() ? (world.isBlockPowered(pos) ? true
								: findPoweredRail(world, pos, neighbourState, backward, iter + 1)) : false);
	}

	@Override
	protected void neighborChanged(BlockModel state, World world, BlockPos pos, Block neighbor)
	{
		boolean powered = state.getValue(POWERED).booleanValue();
		// Checks direct power first, then the chain behind, then the chain ahead; the || stops at
		// the first source found.
		boolean shouldBePowered = world.isBlockPowered(pos) || findPoweredRail(world, pos, state, true, 0)
				|| findPoweredRail(world, pos, state, false, 0);

		// Writes the state only on a real change, so an unchanged rail triggers no further
		// updates.
		if (shouldBePowered != powered)
		{
			world.setBlockState(pos, state.withProperty(POWERED, Boolean.valueOf(shouldBePowered)), 3);
			// Notifies the block below, and for a slope also the block above, so the rails
			// touching it re-run this same check.
			world.notifyNeighborsOfStateChange(pos.down(), this, false);

			if (((RailShape) state.getValue(SHAPE)).isAscending())
				world.notifyNeighborsOfStateChange(pos.up(), this, false);
		}
	}

	@Override
	public Property getShapeProperty()
	{
		return SHAPE;
	}

	@Override
	public BlockModel getStateFromMeta(int meta)
	{
		// Splits meta back into a shape and a flag. For example, meta 13 is 8 + 5, so the shape is
		// byMeta(5) and POWERED is true.
		return this.getDefaultState().withProperty(SHAPE, RailShape.byMeta(meta & 7))
				.withProperty(POWERED, Boolean.valueOf((meta & 8) > 0));
	}

	@Override
	public int getMetaFromState(BlockModel state)
	{
		// low three bits hold the shape, bit 8 the powered flag
		int meta = 0;
		meta = meta | ((RailShape) state.getValue(SHAPE)).getMetaData();

		if (state.getValue(POWERED).booleanValue())
			meta |= 8;

		return meta;
	}

	@Override
	public BlockModel rotate(BlockModel state, Rotation rot)
	{
		// Turning 180 degrees swaps the opposite ends of slopes and curves, while flat straight
		// track keeps its shape. Either 90-degree turn swaps north-south and east-west.
		switch (rot)
		{
			case CLOCKWISE_180:
				switch ((RailShape) state.getValue(SHAPE))
				{
					case ASCENDING_EAST:
						return state.withProperty(SHAPE, RailShape.ASCENDING_WEST);
					case ASCENDING_WEST:
						return state.withProperty(SHAPE, RailShape.ASCENDING_EAST);
					case ASCENDING_NORTH:
						return state.withProperty(SHAPE, RailShape.ASCENDING_SOUTH);
					case ASCENDING_SOUTH:
						return state.withProperty(SHAPE, RailShape.ASCENDING_NORTH);
					case SOUTH_EAST:
						return state.withProperty(SHAPE, RailShape.NORTH_WEST);
					case SOUTH_WEST:
						return state.withProperty(SHAPE, RailShape.NORTH_EAST);
					case NORTH_WEST:
						return state.withProperty(SHAPE, RailShape.SOUTH_EAST);
					case NORTH_EAST:
						return state.withProperty(SHAPE, RailShape.SOUTH_WEST);
					default:
						return state;
				}
			case COUNTERCLOCKWISE_90:
				switch ((RailShape) state.getValue(SHAPE))
				{
					case NORTH_SOUTH:
						return state.withProperty(SHAPE, RailShape.EAST_WEST);
					case EAST_WEST:
						return state.withProperty(SHAPE, RailShape.NORTH_SOUTH);
					case ASCENDING_EAST:
						return state.withProperty(SHAPE, RailShape.ASCENDING_NORTH);
					case ASCENDING_WEST:
						return state.withProperty(SHAPE, RailShape.ASCENDING_SOUTH);
					case ASCENDING_NORTH:
						return state.withProperty(SHAPE, RailShape.ASCENDING_WEST);
					case ASCENDING_SOUTH:
						return state.withProperty(SHAPE, RailShape.ASCENDING_EAST);
					case SOUTH_EAST:
						return state.withProperty(SHAPE, RailShape.NORTH_EAST);
					case SOUTH_WEST:
						return state.withProperty(SHAPE, RailShape.SOUTH_EAST);
					case NORTH_WEST:
						return state.withProperty(SHAPE, RailShape.SOUTH_WEST);
					case NORTH_EAST:
						return state.withProperty(SHAPE, RailShape.NORTH_WEST);
				}
			case CLOCKWISE_90:
				switch ((RailShape) state.getValue(SHAPE))
				{
					case NORTH_SOUTH:
						return state.withProperty(SHAPE, RailShape.EAST_WEST);
					case EAST_WEST:
						return state.withProperty(SHAPE, RailShape.NORTH_SOUTH);
					case ASCENDING_EAST:
						return state.withProperty(SHAPE, RailShape.ASCENDING_SOUTH);
					case ASCENDING_WEST:
						return state.withProperty(SHAPE, RailShape.ASCENDING_NORTH);
					case ASCENDING_NORTH:
						return state.withProperty(SHAPE, RailShape.ASCENDING_EAST);
					case ASCENDING_SOUTH:
						return state.withProperty(SHAPE, RailShape.ASCENDING_WEST);
					case SOUTH_EAST:
						return state.withProperty(SHAPE, RailShape.SOUTH_WEST);
					case SOUTH_WEST:
						return state.withProperty(SHAPE, RailShape.NORTH_WEST);
					case NORTH_WEST:
						return state.withProperty(SHAPE, RailShape.NORTH_EAST);
					case NORTH_EAST:
						return state.withProperty(SHAPE, RailShape.SOUTH_EAST);
				}
			default:
				return state;
		}
	}

	@Override
	public BlockModel mirror(BlockModel state, Mirror mirrorIn)
	{
		RailShape shape = (RailShape) state.getValue(SHAPE);

		// LEFT_RIGHT swaps north and south, and FRONT_BACK swaps east and west. Shapes these
		// mirrors leave alone go to the parent class.
		switch (mirrorIn)
		{
			case LEFT_RIGHT:
				switch (shape)
				{
					case ASCENDING_NORTH:
						return state.withProperty(SHAPE, RailShape.ASCENDING_SOUTH);
					case ASCENDING_SOUTH:
						return state.withProperty(SHAPE, RailShape.ASCENDING_NORTH);
					case SOUTH_EAST:
						return state.withProperty(SHAPE, RailShape.NORTH_EAST);
					case SOUTH_WEST:
						return state.withProperty(SHAPE, RailShape.NORTH_WEST);
					case NORTH_WEST:
						return state.withProperty(SHAPE, RailShape.SOUTH_WEST);
					case NORTH_EAST:
						return state.withProperty(SHAPE, RailShape.SOUTH_EAST);
					default:
						return super.mirror(state, mirrorIn);
				}

			case FRONT_BACK:
				switch (shape)
				{
					case ASCENDING_EAST:
						return state.withProperty(SHAPE, RailShape.ASCENDING_WEST);
					case ASCENDING_WEST:
						return state.withProperty(SHAPE, RailShape.ASCENDING_EAST);
					case SOUTH_EAST:
						return state.withProperty(SHAPE, RailShape.SOUTH_WEST);
					case SOUTH_WEST:
						return state.withProperty(SHAPE, RailShape.SOUTH_EAST);
					case NORTH_WEST:
						return state.withProperty(SHAPE, RailShape.NORTH_EAST);
					case NORTH_EAST:
						return state.withProperty(SHAPE, RailShape.NORTH_WEST);
					default:
						return super.mirror(state, mirrorIn);
				}
		}

		return super.mirror(state, mirrorIn);
	}

	@Override
	protected BlockStateContainer createBlockState()
	{
		// Lists both properties, so each state of this block carries a SHAPE and a POWERED value
		// that withProperty can set.
		return new BlockStateContainer(this, SHAPE, POWERED);
	}

}
