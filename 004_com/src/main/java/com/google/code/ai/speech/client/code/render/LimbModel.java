/*
 * Models one limb as a 6x8x6 box whose yaw and pitch follow the head angles given to render,
 * converted from degrees to radians before the part is drawn at the given scale.
 */
package com.google.code.ai.speech.client.code.render;

public class LimbModel extends BaseSegmentModel {	
	public ModelPart part;

	public LimbModel() {
		// The default takes texture offset 0, 0 on a 32x32 texture.
		this(0, 0, 32, 32);
	}
	
	public LimbModel(int texU, int texV, int textureWidth, int textureHeight) {
		this.textureWidth = textureWidth;
		this.textureHeight = textureHeight;

		part = new ModelPart(this, texU, texV);
		// The box spans y from -6 to 2, so the pivot sits two units above its bottom face.
		part.addBox(-3, -6, -3, 6, 8, 6, 0);
		part.setPos(0, 0, 0);
	}
	

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		// Angles go in first so that the part draws with this call's rotation, not the previous
		// one.
		setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

		part.render(scale);
	}

	@Override
	public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
		super.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		// degrees to radians
		part.yRot = netHeadYaw * 0.017453292F;
		part.xRot = headPitch * 0.017453292F;
	}
}
