package com.google.code.ai.speech.client.code.render;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's model base: each {@link ModelPart} made for the model joins its parts,
 * and {@link #render} poses the model ({@link #setRotationAngles}, nothing here) and draws every
 * part. {@link #base}, {@link #brim} and {@link #crown} are the parts of the game's hat-shaped models.
 */
public class BaseModel
{
	public int textureWidth = 64;
	public int textureHeight = 32;
	public ModelPart base;
	public ModelPart brim;
	public ModelPart crown;

	final List<ModelPart> parts = new ArrayList<ModelPart>();

	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		for (ModelPart part : parts)
		{
			part.render(scale);
		}
	}

	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity)
	{
	}

	/** Gives {@code dest} the angles and rotation point of {@code source}. */
	public static void copyModelAngles(ModelPart source, ModelPart dest)
	{
		dest.rotateAngleX = source.rotateAngleX;
		dest.rotateAngleY = source.rotateAngleY;
		dest.rotateAngleZ = source.rotateAngleZ;
		dest.rotationPointX = source.rotationPointX;
		dest.rotationPointY = source.rotationPointY;
		dest.rotationPointZ = source.rotationPointZ;
	}
}
