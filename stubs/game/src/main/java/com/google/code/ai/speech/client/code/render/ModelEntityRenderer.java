package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's renderer of a living entity by a model: the model is posed from the
 * entity (its walk, age in ticks, where it looks) and drawn at the entity's place, one pixel being
 * 1/16 of a block, upside down as the game's models are made.
 */
public class ModelEntityRenderer extends EntityRenderer
{
	private final BaseModel model;

	public ModelEntityRenderer(RenderManager renderManager, BaseModel model, float shadowSize)
	{
		super(renderManager);
		this.model = model;
		this.shadowSize = shadowSize;
	}

	public BaseModel getModel()
	{
		return model;
	}

	@Override
	public void doRender(Entity entity, double x, double y, double z, float entityYaw, float partialTicks)
	{
		renderManager.textureManager.bindTexture(getEntityTexture(entity));
		GlStateManager.pushMatrix();
		GlStateManager.translate((float) x, (float) y + 1.5f, (float) z);
		GlStateManager.rotate(180f - entityYaw, 0f, 1f, 0f);
		GlStateManager.scale(-1f, -1f, 1f);
		LivingEntity living = entity instanceof LivingEntity ? (LivingEntity) entity : null;
		model.render(entity, living != null ? living.limbSwing : 0f, living != null ? living.limbSwingAmount : 0f,
			entity.currentTick + partialTicks, entity.rotationYaw - entityYaw, entity.rotationPitch, 0.0625f);
		GlStateManager.popMatrix();
		super.doRender(entity, x, y, z, entityYaw, partialTicks);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity)
	{
		return new ResourceLocation("textures/entity/" + entity.getClass().getSimpleName().toLowerCase() + ".png");
	}
}
