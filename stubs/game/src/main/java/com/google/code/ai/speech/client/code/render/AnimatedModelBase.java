package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's two-legged model: head (also named {@link #headPart}), headwear (also
 * {@link #headwearPart} and {@link #rotationSource}), body, two arms and two legs, 64 by 32 pixels of
 * texture unless told otherwise. {@link #rootBone} starts as the body; a model may put another part
 * there, which is drawn as well. {@link #setRotationAngles} turns the head to where the entity looks
 * and swings arms and legs with its walk.
 */
public class AnimatedModelBase extends BaseModel
{
	public ModelPart head;
	public ModelPart headPart;
	public ModelPart headwearPart;
	public ModelPart rotationSource;
	public ModelPart body;
	public ModelPart rootBone;
	public ModelPart rightArm;
	public ModelPart leftArm;
	public ModelPart rightLeg;
	public ModelPart leftLeg;

	public AnimatedModelBase(float expand, float yOffset, int textureWidth, int textureHeight)
	{
		this.textureWidth = textureWidth;
		this.textureHeight = textureHeight;
		head = new ModelPart(this, 0, 0).addBox(-4f, -8f, -4f, 8, 8, 8, expand);
		head.setRotationPoint(0f, yOffset, 0f);
		headPart = head;
		headwearPart = new ModelPart(this, 32, 0).addBox(-4f, -8f, -4f, 8, 8, 8, expand + 0.5f);
		headwearPart.setRotationPoint(0f, yOffset, 0f);
		rotationSource = headwearPart;
		body = new ModelPart(this, 16, 16).addBox(-4f, 0f, -2f, 8, 12, 4, expand);
		body.setRotationPoint(0f, yOffset, 0f);
		rootBone = body;
		rightArm = new ModelPart(this, 40, 16).addBox(-3f, -2f, -2f, 4, 12, 4, expand);
		rightArm.setRotationPoint(-5f, 2f + yOffset, 0f);
		leftArm = new ModelPart(this, 40, 16);
		leftArm.mirror = true;
		leftArm.addBox(-1f, -2f, -2f, 4, 12, 4, expand);
		leftArm.setRotationPoint(5f, 2f + yOffset, 0f);
		rightLeg = new ModelPart(this, 0, 16).addBox(-2f, 0f, -2f, 4, 12, 4, expand);
		rightLeg.setRotationPoint(-1.9f, 12f + yOffset, 0f);
		leftLeg = new ModelPart(this, 0, 16);
		leftLeg.mirror = true;
		leftLeg.addBox(-2f, 0f, -2f, 4, 12, 4, expand);
		leftLeg.setRotationPoint(1.9f, 12f + yOffset, 0f);
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		head.render(scale);
		headwearPart.render(scale);
		body.render(scale);
		if (rootBone != body)
		{
			rootBone.render(scale);
		}
		rightArm.render(scale);
		leftArm.render(scale);
		rightLeg.render(scale);
		leftLeg.render(scale);
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity)
	{
		head.rotateAngleY = (float) Math.toRadians(netHeadYaw);
		head.rotateAngleX = (float) Math.toRadians(headPitch);
		float swing = (float) Math.cos(limbSwing * 0.6f) * limbSwingAmount;
		rightArm.rotateAngleX = -swing;
		leftArm.rotateAngleX = swing;
		rightLeg.rotateAngleX = swing;
		leftLeg.rotateAngleX = -swing;
		body.rotateAngleX = 0f;
		rootBone.rotateAngleX = 0f;
		copyModelAngles(head, headwearPart);
	}
}
