package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's entity model of the newer kind: posed by {@link #setAngles} from the
 * entity's movement, or from a {@link ModelState}; both do nothing here, a model overrides the one
 * it uses. {@link #render} is the model base's (poses, then draws every part).
 */
public class BaseSegmentModel extends BaseModel
{
	public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity)
	{
	}

	public void setAngles(ModelState state, float limbSwing, float limbSwingAmount, float progress)
	{
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
	}
}
