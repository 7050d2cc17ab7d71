/*
 * Draws an entity's held item stack as a small row or cluster of copies that bob and spin. The
 * typed doRender sets blend and alpha state and pushes a matrix, then calls renderSegments, which
 * applies the bob and spin and returns the copy count from getSegmentCount. It then draws that
 * many copies with random jitter and pops the matrix before restoring GL state and handing off to
 * the superclass. The shared Random is reseeded from the stack on each call, so the same stack
 * gets the same jitter every frame.
 */
package com.google.code.ai.speech.client.code.render;

import java.util.Random;

import org.lwjgl.opengl.GL11;

public class SegmentedMobRenderer extends EntityRenderer {

   /**
    * Shared across calls, but reseeded at the start of each doRender, so the jitter depends only
    * on the stack.
    */
   private final Random random = new Random();

   private final ItemRenderer itemRenderer;

   public SegmentedMobRenderer(RenderManager renderManager,
         ItemRenderer itemRenderer) {
      super(renderManager);
      this.itemRenderer = itemRenderer;

      this.shadowSize = 0.15F;
      this.shadowOpaque = 0.75F;

   }

   // Positions the stack with a bobbing offset and returns how many copies to draw.
   private int renderSegments(SegmentedEntity entity, double x, double y,
         double z, float partialTicks, RenderState renderState) {
      ItemStack stack = entity.getHeldStack();
      // A stack with no item returns 0 before any translate, so the loop in doRender draws
      // nothing.
      if (stack.getItem() == null) {
         return 0;
      } else {
         final boolean inventory = renderState.isInventory();
         int count = getSegmentCount(stack);
         float scale = 0.25F;
         
         
         // The Y offset is a sine bob of ±0.1 raised by 0.1, plus a quarter of the ground
         // transform's Y scale. For example, a sine of 0 and a scale of 1 give y + 0.35.
         GlStateManager.translate(
                 (float) x,
                 (float) y + (MathHelper.sin((entity.getTickCount() + partialTicks) / 10.0F + entity.bobOffset) * 0.1F + 0.1F) + scale * renderState.getModel().getTransform(TransformType.GROUND).scale.y,
                 (float) z);
         
         if(inventory || this.renderManager.options != null)
         {
            // The time term is in radians and 57.295776 turns it into degrees. At 20 ticks with a
            // bobOffset of 0 the angle is one radian, about 57.3 degrees, about the Y axis.
            GlStateManager.rotate(((entity.getTickCount() + partialTicks) / 20.0F
                  + entity.bobOffset) * 57.295776F, 0.0F, 1.0F,
                  0.0F);
         }
         
         GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
         
         return count;
      }
   }

   /**
    * Durability above 48 gives 5 copies, 33 to 48 gives 4, 17 to 32 gives 3, and 2 to 16 gives 2.
    * Anything else, including zero or negative, gives 1; for example, 40 maps to 4.
    */
   private int getSegmentCount(ItemStack stack) {
      int count = 1;
      if (stack.getDurability() > 48) {
         count = 5;
      } else if (stack.getDurability() > 32) {
         count = 4;
      } else if (stack.getDurability() > 16) {
         count = 3;
      } else if (stack.getDurability() > 1) {
         count = 2;
      }
      return count;
   }

   public void doRender(SegmentedEntity entity, double x, double y,
         double z, float entityYaw, float partialTicks) {
      ItemStack stack = entity.getHeldStack();
      // An empty stack uses the fixed seed 187. Otherwise the seed is the item id plus metadata.
      int seed = stack.isEmpty() ? 187 : BaseBehavior.getItemId(stack.getItem()) + stack.getMetadata();
      this.random.setSeed(seed);

      boolean mipmapChanged = false;

      // When a rider is present, blur mipmapping is turned off and the flag records that it must
      // be restored after drawing.
      if (hasRider(entity)) {
         this.renderManager.textureManager
               .bindTexture(getTexture(entity)).setBlurMipmap(false, false);
         mipmapChanged = true;
      }

      GlStateManager.enableRescaleNormal();
      GlStateManager.alphaFunc(GL11.GL_GREATER, 0.1F);
      GlStateManager.enableBlend();
      RenderHelper2.disableStandardItemLighting();
      GlStateManager.blendFunc(SourceFactor.SRC_ALPHA,
            DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);
      // This push is balanced by the pop after the loop and encloses the bob and spin from
      // renderSegments.
      GlStateManager.pushMatrix();
      
      final RenderState renderState = itemRenderer.getRenderState(stack, entity.world, null);


      int segments = renderSegments(entity, x, y, z, partialTicks, renderState);

      final float sx = renderState.getModel().ground.scale.x;
      final float sy = renderState.getModel().ground.scale.y;
      final float sz = renderState.getModel().ground.scale.z;

      final boolean inventory = renderState.isInventory();
      
      final float offsetX = 0.0F;
      final float offsetY = 0.0F;
      final float offsetZ = 0.09375F;


      final float jitter = 0.15F;

      // Center the row of copies around the entity position
      if (!inventory)
      {
         // Steps back by half the row length so the copies are centred. With 5 segments and sz 1,
         // this moves Z by -0.1875, and the per-copy advance then places the copies from -0.1875
         // to +0.1875.
         GlStateManager.translate(-offsetX * (segments - 1) * 0.5F * sx, -offsetY
               * (segments - 1) * 0.5F * sy, -offsetZ * (segments - 1) * 0.5F * sz);
      }

      if (this.shouldRenderShadow) {
         GlStateManager.enableColorMaterial();
         GlStateManager.enableOutlineMode(getTeamColor(entity));
      }

      for (int segment = 0; segment < segments; ++segment) {
         // In inventory each copy after the first is jittered by up to ±0.15 on every axis with no
         // advance, so the copies overlap around one point.
         if(inventory) {
            GlStateManager.pushMatrix();
            if (segment > 0) {
               float jitterX = (this.random.nextFloat() * 2.0F - 1.0F) * jitter;
               float jitterY = (this.random.nextFloat() * 2.0F - 1.0F) * jitter;
               float jitterZ = (this.random.nextFloat() * 2.0F - 1.0F) * jitter;
               GlStateManager.translate(jitterX, jitterY, jitterZ);
            }
            renderState.getModel().applyTransform(TransformType.GROUND);
            itemRenderer.renderItem(stack, renderState);
            GlStateManager.popMatrix();
            
         } 
         else {
            GlStateManager.pushMatrix();
            // Outside inventory the jitter is halved to ±0.075 on X and Y only. The advance after
            // the inner pop is not undone, so it builds up copy by copy along Z.
            if (segment > 0) {
               float jitterX = (this.random.nextFloat() * 2.0F - 1.0F) * jitter * 0.5F;
               float jitterY = (this.random.nextFloat() * 2.0F - 1.0F) * jitter * 0.5F;
               float jitterZ = 0;
               GlStateManager.translate(jitterX, jitterY, jitterZ);
            }
            renderState.getModel().applyTransform(TransformType.GROUND);
            itemRenderer.renderItem(stack, renderState);
            GlStateManager.popMatrix();
            GlStateManager.translate(offsetX * sx, offsetY * sy, offsetZ * sz);
         }
      }

      if (this.shouldRenderShadow) {
         GlStateManager.disableOutlineMode();
         GlStateManager.disableColorMaterial();
      }

      GlStateManager.popMatrix();
      GlStateManager.enableLighting();
      GlStateManager.disableRescaleNormal();
      GlStateManager.disableBlend();

      hasRider(entity);

      if (mipmapChanged) {
         this.renderManager.textureManager
               .bindTexture(getTexture(entity)).restoreBlurMipmap();
      }

      super.doRender(entity, x, y, z, entityYaw, partialTicks);
   }

   protected ResourceLocation getTexture(SegmentedEntity entity) {
      return Flag.TEXTURE;
   }

   @Override
   protected ResourceLocation getEntityTexture(final Entity entity) {
      return getTexture((SegmentedEntity) entity);
   }

   /**
    * Casts the entity down and hands it to the typed render method.
    */
   @Override
   public void doRender(final Entity entity, final double x, final double y,
         final double z, final float entityYaw, final float partialTicks) {
      // Passes the call to the typed overload; the cast throws ClassCastException for any other
      // entity type.
      doRender((SegmentedEntity) entity, x, y, z, entityYaw, partialTicks);
   }
}
