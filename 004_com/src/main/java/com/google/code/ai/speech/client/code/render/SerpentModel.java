/*
 * Builds a flat three-part model on a 64 by 64 texture, giving each box its own texture offset.
 * offsetParts, which the constructor does not call, moves the body's pivot up by 32 and gives all
 * three parts a scale of 0.0625.
 */
package com.google.code.ai.speech.client.code.render;

public class SerpentModel extends BaseSegmentModel {
  
  public ModelPart tail;
  public ModelPart body;
  public ModelPart fin;
  
  public SerpentModel() {
    this.textureWidth = 64;
    this.textureHeight = 64;
    
    this.body = new ModelPart(this, 0, 0);
    this.body.addBox(-10.0F, 0.0F, -2.0F, 20, 40, 1, 0.0F);
    
    this.tail = new ModelPart(this, 44, 0);
    this.tail.addBox(-1.0F, -30.0F, -1.0F, 2, 42, 2, 0.0F);
    
    this.fin = new ModelPart(this, 0, 42);
    this.fin.addBox(-10.0F, -32.0F, -1.0F, 20, 2, 2, 0.0F);
  }
  
  public void offsetParts() {
    this.body.rotationPointY = -32.0F;
    this.body.setScale(0.0625F);
    this.tail.setScale(0.0625F);
    this.fin.setScale(0.0625F);
  }
  
  
}
