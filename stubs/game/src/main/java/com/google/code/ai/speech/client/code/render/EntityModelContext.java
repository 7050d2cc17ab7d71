package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's posable stand: the angles (degrees) of its head, body, arms and legs. */
public class EntityModelContext extends LivingEntity
{
	public Rotations headRotation = new Rotations(0f, 0f, 0f);
	public Rotations bodyRotation = new Rotations(0f, 0f, 0f);
	public Rotations leftArmRotation = new Rotations(-10f, 0f, -10f);
	public Rotations rightArmRotation = new Rotations(-15f, 0f, 10f);
	public Rotations leftLegRotation = new Rotations(-1f, 0f, -1f);
	public Rotations rightLegRotation = new Rotations(1f, 0f, 1f);

	public EntityModelContext(World world)
	{
		super(world);
	}

	public Rotations getHeadRotation()
	{
		return headRotation;
	}

	public Rotations getBodyRotation()
	{
		return bodyRotation;
	}

	public Rotations getLeftArmRotation()
	{
		return leftArmRotation;
	}

	public Rotations getRightArmRotation()
	{
		return rightArmRotation;
	}

	public Rotations getLeftLegRotation()
	{
		return leftLegRotation;
	}

	public Rotations getRightLegRotation()
	{
		return rightLegRotation;
	}
}
