package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's moving block entity (a block a piston pushes or pulls): the block's state,
 * the way it moves, its progress (0 to 1; its brightness in the files' words), and whether it moves
 * out ({@code isSneaking}) and comes from the piston itself ({@code isInWater}). It is drawn offset
 * from its place by the part of the move still to go.
 */
public class LivingEntity2 extends TileEntity
{
	public BlockModel blockModel;
	public EnumFacing facing;
	public float progress;
	public float prevProgress;
	public boolean extending;
	public boolean source;

	public LivingEntity2(BlockModel blockModel, EnumFacing facing, boolean extending, boolean source)
	{
		this.blockModel = blockModel;
		this.facing = facing;
		this.extending = extending;
		this.source = source;
	}

	public BlockPos getBlockPos()
	{
		return getPos();
	}

	public BlockModel getBlockModel()
	{
		return blockModel;
	}

	public float getBrightness(float partialTicks)
	{
		return Math.min(1f, prevProgress + (progress - prevProgress) * partialTicks);
	}

	public boolean isSneaking()
	{
		return extending;
	}

	public boolean isInWater()
	{
		return source;
	}

	private float offset(float partialTicks)
	{
		return extending ? getBrightness(partialTicks) - 1f : 1f - getBrightness(partialTicks);
	}

	public double getRenderOffsetX(float partialTicks)
	{
		return facing.getXOffset() * offset(partialTicks);
	}

	public double getRenderOffsetY(float partialTicks)
	{
		return facing.getYOffset() * offset(partialTicks);
	}

	public double getRenderOffsetZ(float partialTicks)
	{
		return facing.getZOffset() * offset(partialTicks);
	}
}
