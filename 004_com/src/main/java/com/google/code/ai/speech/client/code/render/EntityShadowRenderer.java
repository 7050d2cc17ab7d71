/*
 * Draws an entity's block model into one quad buffer with alpha blending, skipping air models and
 * entities whose brightness at partialTicks is 1.0 or more. The BlockEntity overload casts and
 * delegates to the LivingEntity2 overload. That overload sets GL state, offsets the buffer, picks
 * one of three layer paths and draws. renderLayer passes each layer to the block renderer of the
 * context cached at construction.
 */
package com.google.code.ai.speech.client.code.render;

import org.lwjgl.opengl.GL11;

public class EntityShadowRenderer extends BaseRenderer {

	private final RenderContext renderContext;

	public EntityShadowRenderer() {
		renderContext = Minecraft.getMinecraft().getRenderContext();
	}

	public void renderEntity(LivingEntity2 entity, double x, double y, double z, float partialTicks, @SuppressWarnings("UnusedParameters") int packedLight) {
		BlockPos pos = entity.getBlockPos();
		BlockModel model = entity.getBlockModel();
		Block block = model.getBlock();
		// An air model or a brightness of 1.0 or more skips every GL state change and the draw.
		if (model.getMaterial() != Material.AIR && entity.getBrightness(partialTicks) < 1.0F) {
			Tessellator tess = Tessellator.getInstance();
			BufferBuilder buffer = tess.getBuffer();
			enableFlag(Flag.CULL_FACE);
			RenderHelper2.disableLighting();
			GlStateManager.blendFunc(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA);
			GlStateManager.enableBlend();
			GlStateManager.enableAlpha();
			if(Minecraft.isFancyGraphics())
				GlStateManager.shadeModel(GL11.GL_SMOOTH);
			else
				GlStateManager.shadeModel(GL11.GL_FLAT);
			buffer.begin(GL11.GL_QUADS, VertexFormats.primaryFormat);
			// Offsets vertices from block coordinates to camera-relative ones, e.g. x=10.5 with
			// block X=10 gives 0.5 plus the render offset.
			buffer.pos(x - pos.getX() + entity.getRenderOffsetX(partialTicks), y - pos.getY() + entity.getRenderOffsetY(partialTicks), z - pos.getZ() + entity.getRenderOffsetZ(partialTicks));
			World world = getWorld();
			// A shadow block at brightness 0.25 or less renders enabled. Sneaking out of water
			// draws a shadow layer and then the model. Otherwise only the plain model is drawn,
			// with ignoreFaces false.
			if (block == Constants.SHADOW_BLOCK && entity.getBrightness(partialTicks) <= 0.25F)
				renderLayer(pos, model.with(Option.ENABLED, true), buffer, world, true);
			else if (entity.isSneaking() && !entity.isInWater()) {
				BlendMode blendMode = block == Constants.STICKY_BLOCK ? BlendMode.STICKY : BlendMode.DEFAULT;
				// The shadow layer is enabled only at brightness 0.5 or more.
				renderLayer(pos, Constants.SHADOW_BLOCK.newState().with(Option.BLEND_MODE, blendMode).with(Option.FACING, model.getAttribute(Attribute.FACING)).with(Option.ENABLED, entity.getBrightness(partialTicks) >= 0.5F), buffer, world, true);
				// The second layer drops the render offset.
				buffer.pos(x - pos.getX(), y - pos.getY(), z - pos.getZ());
				renderLayer(pos, model.with(Attribute.SHADOW_ALPHA, true), buffer, world, true);
			} else
				renderLayer(pos, model, buffer, world, false);
			// reset the buffer offset before drawing
			buffer.pos(0.0D, 0.0D, 0.0D);
			tess.draw();
			// Only lighting is restored; cull face, blend, alpha and shade model stay as set
			// above.
			RenderHelper2.enableLighting();
		}
	}

	private boolean renderLayer(BlockPos pos, BlockModel model, BufferBuilder buffer, World world, boolean ignoreFaces) {
		return renderContext.getRenderer().renderBlock(world, renderContext.getRenderState(model), model, pos, buffer, ignoreFaces);
	}

	@Override
	public void renderEntity(BlockEntity entity, double x, double y, double z, float partialTicks, int packedLight) {
		// Any BlockEntity that is not a LivingEntity2 fails this cast.
		renderEntity((LivingEntity2) entity, x, y, z, partialTicks, packedLight);
	}
}
