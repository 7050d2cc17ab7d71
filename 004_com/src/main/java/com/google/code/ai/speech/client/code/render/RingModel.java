/*
 * Stacks eight 8x1x8 slabs at heights 16 to 23 and draws a 4-unit head cube, tilting each slab
 * about z. render casts the entity to a ModelState, which setAngles then casts to RingState, and
 * uses ageInTicks capped at 1 as the progress.
 */
package com.google.code.ai.speech.client.code.render;

public class RingModel extends BaseSegmentModel {
	
	ModelPart[] segments;
	ModelPart head;

	public RingModel() {	
		segments = new ModelPart[8];
		for (int i = 0; i < segments.length; i++)  {
			int x = 0;
			int y = i;
			// Segments 2 and 3 take texture offsets 24, 10 and 24, 19; every other segment uses 0,
			// i.
			if (i == 2) {
				x = 24;
				y = 10;
			} else  if (i == 3) {
				x = 24;
				y = 19;
			}

			segments[i] = new ModelPart(this, x, y);
			segments[i].addBox(-4, 16 + i, -4, 8, 1, 8);
		}

		head = new ModelPart(this, 0, 16);
		head.addBox(-2, 18, -2,4,4,4);
	}

	@Override
	public void setAngles(ModelState state, float limbSwing, float limbSwingAmount, float progress) {
		RingState ring = (RingState) state;

		float angle = ring.minAngle + (ring.maxAngle - ring.minAngle) * progress;
		

		// Angles below zero clamp to 0: minAngle -1, maxAngle 1 and progress 0.25 give -0.5, which
		// is drawn as 0.
		if (angle < 0) angle = 0;
		
		for (int i = 0; i < segments.length; i++)  {
			// Segment 4 stays level; an angle of 0.5 tilts segment 0 by -3.4 and segment 7 by 2.55.
			segments[i].zRot = -(4-i) * angle * 1.7f;			 
		}

	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		setAngles((ModelState) entity, limbSwing, limbSwingAmount, Math.min(ageInTicks, 1f));

		head.render(scale);

		for (ModelPart segment : segments)  {			
			segment.render(scale);	
		}
	}
}
