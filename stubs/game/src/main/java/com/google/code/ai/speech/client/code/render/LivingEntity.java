package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's living entity: its walk (how far and how strongly its limbs swing), its
 * main hand and whether it is using it. As a spawner's logic it also holds the entity shown inside
 * the spawner, turning by {@code swing} (the previous tick's in {@code prevSwing}).
 */
public class LivingEntity extends Entity
{
	public float limbSwing;
	public float limbSwingAmount;
	public boolean handActive;
	public HandSide primaryHand = HandSide.RIGHT;
	public Entity heldEntity;
	public double swing;
	public double prevSwing;

	public LivingEntity(World world)
	{
		super(world);
	}

	public boolean isHandActive()
	{
		return handActive;
	}

	public HandSide getPrimaryHand()
	{
		return primaryHand;
	}

	public Entity getHeldEntity()
	{
		return heldEntity;
	}

	public double getSwing()
	{
		return swing;
	}

	public double getPrevSwing()
	{
		return prevSwing;
	}
}
