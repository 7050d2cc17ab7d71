package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's particle: a kind (or a piece of an item stack), a place and a speed. */
public class Particle
{
	public final World world;
	public final EnumParticleTypes type;
	public final ItemStack stack;
	public final double x;
	public final double y;
	public final double z;
	public double velocityX;
	public double velocityY;
	public double velocityZ;

	public Particle(World world, double x, double y, double z, EnumParticleTypes type)
	{
		this(world, x, y, z, type, null);
	}

	public Particle(World world, double x, double y, double z, ItemStack stack)
	{
		this(world, x, y, z, EnumParticleTypes.ITEM, stack);
	}

	private Particle(World world, double x, double y, double z, EnumParticleTypes type, ItemStack stack)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.type = type;
		this.stack = stack;
	}
}
