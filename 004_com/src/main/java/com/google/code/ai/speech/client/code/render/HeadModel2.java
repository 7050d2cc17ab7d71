/*
 * Builds a head from three single-box parts (base, brim and crown), each with a texture offset,
 * scale, z rotation and pivot height set once in the constructor.
 */
package com.google.code.ai.speech.client.code.render;

public class HeadModel2 extends BaseModel {

	public HeadModel2() {
		base = new ModelPart(this, 0, 0).render(128, 64);
		base.addBox(0, -5, -14, 30, 5, 14, 0);
		base.scale = 1;
		base.zRot= 7;
		base.pivotY = 15;
		
		brim = new ModelPart(this, 0, 0).render(128, 64);
		brim.addBox(-1,-2,-15, 2, 4, 1, 0);
		brim.scale = 16;
		brim.zRot = 7;
		brim.pivotY = 15;
		
		crown = new ModelPart(this, 0, 19).render(128, 64);
		crown.addBox(0, 0, 0, 30, 10, 14, 0);
		crown.scale = 1;
		crown.zRot= 6;
		crown.pivotY = 1;
	}
}
