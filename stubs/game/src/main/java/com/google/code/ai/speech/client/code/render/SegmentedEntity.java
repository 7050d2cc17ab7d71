package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's item lying in the world ({@link ItemEntity}) under the name its renderer
 * uses: its stack, its age in ticks, its world and the random start of its bobbing.
 */
public class SegmentedEntity extends ItemEntity
{
	public final World world;
	public float bobOffset;

	public SegmentedEntity(World world, double x, double y, double z, ItemStack stack)
	{
		super(world, x, y, z, stack);
		this.world = world;
		this.bobOffset = (float) (Math.random() * Math.PI * 2.0);
	}

	public ItemStack getHeldStack()
	{
		return stack;
	}

	public int getTickCount()
	{
		return currentTick;
	}
}
