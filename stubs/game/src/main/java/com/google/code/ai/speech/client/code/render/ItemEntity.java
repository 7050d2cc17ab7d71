package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's item lying in the world. */
public class ItemEntity extends Entity
{
	public final ItemStack stack;

	public ItemEntity(World world, double x, double y, double z, ItemStack stack)
	{
		super(world);
		setSize(0.25F, 0.25F);
		setPosition(x, y, z);
		this.stack = stack;
	}
}
