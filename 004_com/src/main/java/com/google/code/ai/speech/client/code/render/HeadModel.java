/*
 * Poses a humanoid model from rotation data carried by the entity. The constructors chain down to
 * a 64 by 32 texture. setRotationAngles reads head, arm, leg and body rotations in degrees from an
 * EntityModelContext, converts each to radians and writes them onto the inherited parts, resetting
 * the head and leg pivots on each call.
 */
package com.google.code.ai.speech.client.code.render;

public class HeadModel extends AnimatedModelBase {
  
  /**
   * Instantiates a new HeadModel with an expand ratio of 0.
   */
  public HeadModel() {
    this(0);
  }
  
  /**
   * Instantiates a new HeadModel with an expand ratio of {@code expand}.
   * 
   * @param expand
   *          the expand ratio
   */
  public HeadModel(final float expand) {
    // Defaults the texture to 64 by 32; subclasses can choose another size through the protected
    // constructor.
    this(expand, 64, 32);
  }
  
  protected HeadModel(final float expand, final int textureWidth, final int textureHeight) {
    super(expand, 0, textureWidth, textureHeight);
  }
  
  @Override
  public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
    // Any other entity type leaves every part with the angles and pivots it already had.
    if (entity instanceof EntityModelContext) {
      final EntityModelContext player = (EntityModelContext) entity;
      
      // 0.017453292 is pi/180, turning degrees into radians: a pitch of 90 degrees becomes about
      // 1.5708.
      head.rotateAngleX = 0.017453292F * player.getHeadRotation().getX();
      head.rotateAngleY = 0.017453292F * player.getHeadRotation().getY();
      head.rotateAngleZ = 0.017453292F * player.getHeadRotation().getZ();
      // Rotation points are reset on every call, so the head and both legs always pivot from these
      // fixed positions.
      head.setRotationPoint(0F, 1F, 0F);
      
      this.leftArm.rotateAngleX = 0.017453292F * player.getLeftArmRotation().getX();
      this.leftArm.rotateAngleY = 0.017453292F * player.getLeftArmRotation().getY();
      this.leftArm.rotateAngleZ = 0.017453292F * player.getLeftArmRotation().getZ();
      
      this.rightArm.rotateAngleX = 0.017453292F * player.getRightArmRotation().getX();
      this.rightArm.rotateAngleY = 0.017453292F * player.getRightArmRotation().getY();
      this.rightArm.rotateAngleZ = 0.017453292F * player.getRightArmRotation().getZ();
      
      this.leftLeg.rotateAngleX = 0.017453292F * player.getLeftLegRotation().getX();
      this.leftLeg.rotateAngleY = 0.017453292F * player.getLeftLegRotation().getY();
      this.leftLeg.rotateAngleZ = 0.017453292F * player.getLeftLegRotation().getZ();
      
      this.body.rotateAngleX = 0.017453292F * player.getBodyRotation().getX();
      this.body.rotateAngleY = 0.017453292F * player.getBodyRotation().getY();
      this.body.rotateAngleZ = 0.017453292F * player.getBodyRotation().getZ();
      // The left leg's pivot is set here, after the body angles, though its own angles were set
      // above; the two legs sit 1.9 units either side of centre at height 11, mirroring each
      // other.
      this.leftLeg.setRotationPoint(1.9F, 11F, 0F);          
      
      this.rightLeg.rotateAngleX = 0.017453292F * player.getRightLegRotation().getX();
      this.rightLeg.rotateAngleY = 0.017453292F * player.getRightLegRotation().getY();
      this.rightLeg.rotateAngleZ = 0.017453292F * player.getRightLegRotation().getZ();       
      this.rightLeg.setRotationPoint(-1.9F, 11F, 0F);
      
      // Runs last, once every part has its angles and pivots for this call.
      copyModelAngles(head, rotationSource);
      
    }
  }

}
