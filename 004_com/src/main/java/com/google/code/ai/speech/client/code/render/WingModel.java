/*
 * Builds a body model with its head and headwear hidden, its own root box and two 20x12x1 wings
 * cut from the same texture region, the left one mirrored. render draws the base parts first and
 * then both wings at the same scale. setRotationAngles lets the base class pose the model and then
 * overrides the arm, root and wing angles, so its changes win each frame.
 */
package com.google.code.ai.speech.client.code.render;

public class WingModel extends AnimatedModelBase {
    protected ModelPart leftWing;
    protected ModelPart rightWing;

    public WingModel() {
        this(0.0f);
    }

    public WingModel(float expand) {
        super(expand,0.0f, 64, 64);
        headPart.showModel = false;
        headwearPart.showModel = false;

        // Replaces rootBone with a 6x10x4 box taken from texture offset (32,0).
        rootBone = new ModelPart(this, 32, 0);
        rootBone.addBox(-1.0f, -1.0f, -2.0f, 6, 10, 4, 0.0f);
        rootBone.setRotationPoint(-1.9f, 12.0f, 0.0f);

        (rightWing = new ModelPart(this, 0, 32)).addBox(-20.0f, 0.0f, 0.0f, 20, 12, 1);

        // the left wing mirrors the right one
        (leftWing = new ModelPart(this, 0, 32)).mirror = true;
        leftWing.addBox(0.0f, 0.0f, 0.0f, 20, 12, 1);
    }

    @Override
    public void render(final Entity entity, final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
        super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);

        rightWing.render(scale);
        leftWing.render(scale);
    }
    
    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, final Entity entity) {
        super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

        // Only LivingEntity instances are accepted; any other entity throws ClassCastException
        // here.
        final LivingEntity livingEntity = (LivingEntity)entity;
        // raise the arm of the primary hand while the hand is active
        if (livingEntity.isHandActive()) {
            if (livingEntity.getPrimaryHand() == HandSide.RIGHT) {
                rightArm.rotateAngleX = 3.7699115f;
            }
            else {
                leftArm.rotateAngleX = 3.7699115f;
            }
        }
        // Adds to the angle the base pose set rather than overwriting it.
        rootBone.rotateAngleX += 0.62831855f;
        
        rightWing.rotationPointZ = 2.0f;
        leftWing.rotationPointZ = 2.0f;
        
        rightWing.rotationPointY = 1.0f;
        leftWing.rotationPointY = 1.0f;
        
        // wings flap over time, mirrored on the left side
        rightWing.rotateAngleY = 0.47123894f + MathHelper.cos(ageInTicks * 0.8f) * 3.1415927f * 0.05f;
        // Negating keeps both wings symmetric: at ageInTicks 0, cos is 1, so the right wing gets
        // about 0.628 and the left about -0.628.
        leftWing.rotateAngleY = -rightWing.rotateAngleY;
        // X and Z are reset to fixed values each frame, with only the left Z negated.
        leftWing.rotateAngleZ = -0.47123894f;
        leftWing.rotateAngleX = 0.47123894f;
        rightWing.rotateAngleX = 0.47123894f;
        rightWing.rotateAngleZ = 0.47123894f;
    }
    
    /**
     * Always 23, whatever the model's state.
     */
    public int getFrameCount() {
        return 23;
    }
}
