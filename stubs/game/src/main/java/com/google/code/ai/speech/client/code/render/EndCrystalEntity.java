package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's crystal entity: a 2 by 2 box (whether its base shows is not kept). */
public class EndCrystalEntity extends Entity
{
	public EndCrystalEntity(World world, double x, double y, double z)
	{
		super(world);
		setSize(2.0F, 2.0F);
		setPosition(x, y, z);
	}

	public void setShowBottom(boolean showBottom)
	{
	}
}
