/*
 * Draws the entity held by a tile entity's holder above the block centre, spun by its interpolated
 * swing and shrunk to fit. The generic renderTileEntity entry casts its argument and forwards to
 * renderTileEntityAt, which wraps the draw in a push/pop pair so the transforms stay local.
 */
package com.google.code.ai.speech.client.code.render;

public class BlockItemRenderer extends BaseRenderer {

  public void renderTileEntityAt(TileEntity tileEntity, double x, double y, double z, float partialTicks, int stage) {
    GlStateManager.pushMatrix();
    GlStateManager.translate((float) x + 0.5F, (float) y, (float) z + 0.5F);
    renderItemInHand(tileEntity.getHolder(), x, y, z, partialTicks);
    GlStateManager.popMatrix();
  }

  public static void renderItemInHand(LivingEntity holder, double x, double y, double z, float partialTicks) {
    Entity entity = holder.getHeldEntity();
    if (entity != null) {
      float scale = 0.53125F;
      float size = Math.max(entity.width, entity.height);
      // Shrink entities larger than one block so they fit
      if (size > 1.0) {
        // Example: an entity 0.6 wide and 1.8 tall gives size 1.8, so scale becomes 0.53125 / 1.8,
        // about 0.295.
        scale /= size;
      }
      GlStateManager.translate(0.0f, 0.4f, 0.0f);
      // Swing is interpolated by partialTicks and turned into degrees about Y; prev 2, current 4
      // and partialTicks 0.5 give 3, so 30 degrees.
      GlStateManager.rotate((float) (holder.getPrevSwing() + (holder.getSwing() - holder.getPrevSwing()) * partialTicks) * 10.0F, 0.0f, 1.0f, 0.0f);
      GlStateManager.translate(0.0f, -0.2f, 0.0f);
      GlStateManager.rotate(-30, 1.0f, 0.0f, 0.0f);
      GlStateManager.scale(scale, scale, scale);
      entity.setPositionAndRotation(x, y, z, 0.0f, 0.0f);
      // The entity is drawn at offset zero, so only the matrix set up above places it.
      Minecraft.getInstance().getRenderManager().renderEntity(entity, 0.0D, 0.0D, 0.0D, 0.0f, partialTicks, false);
    }
  }

  @Override
  public void renderTileEntity(BlockEntity blockEntity, double x, double y, double z, float partialTicks, int stage) {
    // Any block entity that is not a TileEntity makes this cast throw ClassCastException.
    this.renderTileEntityAt((TileEntity)blockEntity, x, y, z, partialTicks, stage);
  }
}
