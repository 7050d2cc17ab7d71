package com.google.code.ai.speech.client.code.render;

public class OrbModel extends BaseSegmentModel {

	private final ModelPart core;

	public OrbModel() {
		// The default passes 0 as every box's last addBox argument.
		this(0);
	}
	
	public OrbModel(float scale) {
	    this.core = new ModelPart(this);
	    
	    int s = 2;
	    
	    // One 2-unit cube sits at the origin, plus one on each side along every axis; with s = 2
	    // the side cubes start at -2 and 2.
	    core.addBox(0, 0).addBox(-s, 0, 0, 2, 2, 2, scale);
	    core.addBox(0, 0).addBox(0, -s, 0, 2, 2, 2, scale);
	    core.addBox(0, 0).addBox(0, 0, -s, 2, 2, 2, scale);
	    core.addBox(0, 0).addBox(0, 0, 0, 2, 2, 2, scale);
	    core.addBox(0, 0).addBox(s, 0, 0, 2, 2, 2, scale);
	    core.addBox(0, 0).addBox(0, s, 0, 2, 2, 2, scale);
	    core.addBox(0, 0).addBox(0, 0, s, 2, 2, 2, scale);
	    
	    
	    core.setPos(0, 0, 0);
	    
	}
	

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		core.render(scale);
	}
}
