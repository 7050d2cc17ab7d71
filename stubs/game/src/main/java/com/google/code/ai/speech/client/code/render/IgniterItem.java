package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's fire lighter: used on a face of a block, it sets fire in the air before it and wears by one. */
public class IgniterItem extends BaseBehavior
{
	public IgniterItem()
	{
		setMaxDamage(64);
	}

	@Override
	public ResultType perform(Context context, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
	{
		BlockPos target = pos.offset(facing);
		ItemStack stack = context.getHeldItem(hand);
		if (!context.canPlace(target, facing, stack) || !world.isAirBlock(target))
		{
			return ResultType.FAIL;
		}
		world.setBlockState(target, Constants.FIRE.getDefaultState(), 11);
		stack.damage(1);
		return ResultType.SUCCESS;
	}
}
