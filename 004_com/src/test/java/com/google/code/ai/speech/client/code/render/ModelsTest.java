/*
 * Draws the registered entity models through the game's render manager and checks two things: that
 * pixels come out, and which joint angles each model sets from its entity. Angles given in degrees
 * end up in radians, for example 90 becomes 1.5708 and 45 becomes 0.7854. Each test fetches its
 * model from the shared render manager. A model rendered twice must therefore reach the same pose,
 * as the wing test checks.
 */
package com.google.code.ai.speech.client.code.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.lwjgl.opengl.GL11;

public class ModelsTest extends DrawingTestBase
{
	/**
	 * Looks the renderer up by entity class and takes its model; the cast throws if that class is
	 * not drawn by a model renderer.
	 */
	private BaseModel modelOf(Class<? extends Entity> kind)
	{
		return ((ModelEntityRenderer) game.getRenderManager().getRenderer(kind)).getModel();
	}

	@Test
	public void headModelTakesThePosedAngles()
	{
		EntityModelContext stand = new EntityModelContext(game.world);
		stand.headRotation = new Rotations(90f, 45f, 0f);
		stand.rightLegRotation = new Rotations(-30f, 0f, 0f);
		HeadModel model = (HeadModel) modelOf(EntityModelContext.class);
		assertTrue(drawn(() -> model.render(stand, 0f, 0f, 0f, 0f, 0f, 0.0625f)) > 1000);
		assertEquals(1.5708f, model.head.rotateAngleX, 1e-4);
		assertEquals(0.7854f, model.rotationSource.rotateAngleY, 1e-4);
		// The posed -30 degrees becomes -0.5236 radians.
		assertEquals(-0.5236f, model.rightLeg.rotateAngleX, 1e-4);
		// Pivot heights do not move with the pose: 11 for the left leg and 0 for the body.
		assertEquals(11f, model.leftLeg.rotationPointY, 0f);
		assertEquals(0f, model.body.rotationPointY, 0f);
	}

	@Test
	public void wingModelRaisesTheActiveHandAndFlaps()
	{
		LivingEntity entity = new LivingEntity(game.world);
		entity.handActive = true;
		entity.primaryHand = HandSide.LEFT;
		WingModel model = (WingModel) modelOf(LivingEntity.class);
		assertTrue(drawn(() -> model.render(entity, 0f, 0f, 0f, 0f, 0f, 0.0625f)) > 1000);
		assertEquals(3.7699f, model.leftArm.rotateAngleX, 1e-4);
		// The right wing's yaw is the sum of two parts, and the left wing gets exactly its
		// negative.
		assertEquals(0.4712f + 0.1571f, model.rightWing.rotateAngleY, 1e-4);
		assertEquals(-model.rightWing.rotateAngleY, model.leftWing.rotateAngleY, 0f);
		// Rendering the same entity again must leave the root tilt unchanged, so the tilt is set
		// per pose rather than added onto the last one.
		model.render(entity, 0f, 0f, 0f, 0f, 0f, 0.0625f);
		assertEquals("the tilt is added once per pose", 0.6283f, model.rootBone.rotateAngleX, 1e-4);
	}

	@Test
	public void ringModelOpensBetweenTheStatesAngles()
	{
		RingState ring = new RingState(game.world, 0.2f, 0.6f);
		RingModel model = (RingModel) modelOf(RingState.class);
		assertTrue(drawn(() -> model.render(ring, 0f, 0f, 0.5f, 0f, 0f, 0.0625f)) > 100);
		// Segment 0 opens to -4 × 0.4 × 1.7 while segment 4 stays shut at 0.
		assertEquals(-4 * 0.4f * 1.7f, model.segments[0].zRot, 1e-5);
		assertEquals(0f, model.segments[4].zRot, 0f);
		model.render(new RingState(game.world, -1f, -0.5f), 0f, 0f, 0f, 0f, 0f, 0.0625f);
		assertEquals("a negative angle opens nothing", 0f, model.segments[7].zRot, 0f);
		game.world.spawnEntity(ring);
		for (int frame = 0; frame < 4; frame++)
		{
			game.runFrame();
			// Over live frames, segment 0 stays between the values -4 × angle × 1.7 gives for 0.6
			// and for 0.2, the state's two angles.
			assertTrue("frame " + frame, model.segments[0].zRot >= -4 * 0.6f * 1.7f - 1e-5 && model.segments[0].zRot <= -4 * 0.2f * 1.7f);
		}
	}

	@Test
	public void limbModelTurnsToWhereTheEntityLooks()
	{
		LimbModel model = (LimbModel) game.getRenderManager().getModel("limb");
		// Yaw 90 and pitch -45 are passed as the fourth and fifth arguments; they land on the part
		// as y and x rotation in radians.
		assertTrue(drawn(() -> model.render(new Entity(game.world), 0f, 0f, 0f, 90f, -45f, 0.0625f)) > 100);
		assertEquals(1.5708f, model.part.yRot, 1e-4);
		assertEquals(-0.7854f, model.part.xRot, 1e-4);
	}

	@Test
	public void orbModelsSideCubeTouchesItsCentreCube()
	{
		BaseModel model = game.getRenderManager().getModel("orb");
		// Only the 8 x 8 window pixels just left of the centre cube, where the cube on its -x side lies.
		assertEquals(64, drawn(() -> {
			GL11.glEnable(GL11.GL_SCISSOR_TEST);
			// The expected 64 is all 8 × 8 pixels of that box, so the side cube must cover it
			// completely.
			GL11.glScissor(416, 189, 8, 8);
			model.render(new Entity(game.world), 0f, 0f, 0f, 0f, 0f, 0.0625f);
			// Scissoring is switched off again so later draws in the shared window are not
			// clipped.
			GL11.glDisable(GL11.GL_SCISSOR_TEST);
		}));
	}

	@Test
	public void theOtherRegisteredModelsDraw()
	{
		// Only a count above 100 is required, a smoke check that each named model puts something
		// on screen.
		for (String name : new String[] {"hat", "orb", "serpent"})
		{
			BaseModel model = game.getRenderManager().getModel(name);
			assertTrue(name, drawn(() -> model.render(new Entity(game.world), 0f, 0f, 0f, 0f, 0f, 0.0625f)) > 100);
		}
	}
}
