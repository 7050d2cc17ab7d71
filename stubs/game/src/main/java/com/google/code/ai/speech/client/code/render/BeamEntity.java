package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's thrown beam that flies towards a target place. */
public class BeamEntity extends Entity
{
	private BlockPos target;

	public BeamEntity(World world, double x, double y, double z)
	{
		super(world);
		setSize(0.25F, 0.25F);
		setPosition(x, y, z);
	}

	public void setBeamTarget(BlockPos target)
	{
		this.target = target;
	}

	public BlockPos getBeamTarget()
	{
		return target;
	}
}
