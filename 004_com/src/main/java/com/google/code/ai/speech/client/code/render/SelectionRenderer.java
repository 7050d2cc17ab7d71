/*
 * Draws a translucent wireframe box around a selectable entity's region, with optional per-block
 * outlines, only when debug boxes or hit boxes are turned on. renderSelection filters by settings,
 * size and mode, mirrors and then rotates the box extents, sets up GL state, calls renderBox and
 * renderOutline, and then restores that state. Each helper begins and draws its own buffer on the
 * shared tessellator, so they run one after another and must not be nested.
 */
package com.google.code.ai.speech.client.code.render;

import org.lwjgl.opengl.GL11;

public class SelectionRenderer extends BaseRenderer<SelectableEntity> {

	@Override
	public boolean isSelectable(final SelectableEntity selectable) {
		return true;
	}

	@Override
	public void renderSelection(final SelectableEntity selectable, final double x, final double y, final double z, final float partialTicks, final int color) {
		// When both debug options are off it returns before the super call, so nothing is drawn at
		// all.
		if (!Minecraft.getOptions().settings.isDebugBoxes() && !Minecraft.getOptions().settings.isShowHitBoxes()) {
			return;
		}
		super.renderSelection(selectable, x, y, z, partialTicks, color);
		BlockPos offset = selectable.getPosition();
		BlockPos size = selectable.getSize();
		// If any axis of the size is below 1 the region is treated as empty and nothing of this
		// renderer's own is drawn.
		if (size.getX() < 1 || size.getY() < 1 || size.getZ() < 1) {
			return;
		}
		// Only SAVE and LOAD modes get a box. Every other mode stops here.
		if (selectable.getMode() != ActionMode.SAVE && selectable.getMode() != ActionMode.LOAD) {
			return;
		}
		// These pads push each face 0.01 outward, so the lines sit just outside the region's block
		// faces.
		final double offsetSides = 0.01;
		final double offsetY = 0.01;
		final double minX = offset.getX();
		final double minZ = offset.getZ();
		// The Y bounds already include the camera offset y, but X and Z get x and z later in
		// offsetX and offsetZ. For example, y=0, offset.y=64 and size.y=3 give minY 63.99 and maxY
		// 67.01.
		final double minY = y + offset.getY() - offsetY;
		final double maxY = minY + size.getY() + offsetY * 2;
		double distX, distZ;
		// Mirroring flips the sign of the box extent on one axis
		Mirror mirror = selectable.getMirror();
		// For example, size (4,3,2) under LEFT_RIGHT gives distX 4.02 and distZ -2.02. The
		// negative extent makes the box grow toward lower Z.
		switch (mirror) {
			case LEFT_RIGHT:
				distX = size.getX() + offsetSides * 2;
				distZ = -(size.getZ() + offsetSides * 2);
				break;
			case FRONT_BACK:
				distX = -(size.getX() + offsetSides * 2);
				distZ = size.getZ() + offsetSides * 2;
				break;
			default:
				distX = size.getX() + offsetSides * 2;
				distZ = size.getZ() + offsetSides * 2;
				break;
		}
		double offsetX, offsetZ, distXRotated, distZRotated;
		Rotation rotation = selectable.getRotation();
		// Each case picks a start corner from the signs of the extents and derives the far corner.
		// In the default case, with x=z=0, minX=10, minZ=5, distX=4.02 and distZ=-2.02, the start
		// is (9.99, 6.01) and the far corner is (14.01, 3.99).
		switch (rotation) {
			// A quarter turn swaps axes: the X span comes from distZ and the Z span from distX,
			// with the signs flipped to match the turn direction.
			case CLOCKWISE_90:
				offsetX = x + (distZ < 0 ? minX - offsetSides : minX + 1 + offsetSides);
				offsetZ = z + (distX < 0 ? minZ + 1 + offsetSides : minZ - offsetSides);
				distXRotated = offsetX - distZ;
				distZRotated = offsetZ + distX;
				break;
			// A half turn subtracts both extents, so the box grows from the start corner the
			// opposite way to the default case.
			case CLOCKWISE_180:
				offsetX = x + (distX < 0 ? minX - offsetSides : minX + 1 + offsetSides);
				offsetZ = z + (distZ < 0 ? minZ - offsetSides : minZ + 1 + offsetSides);
				distXRotated = offsetX - distX;
				distZRotated = offsetZ - distZ;
				break;
			case COUNTERCLOCKWISE_90:
				offsetX = x + (distZ < 0 ? minX + 1 + offsetSides : minX - offsetSides);
				offsetZ = z + (distX < 0 ? minZ - offsetSides : minZ + 1 + offsetSides);
				distXRotated = offsetX + distZ;
				distZRotated = offsetZ - distX;
				break;
			default:
				offsetX = x + (distX < 0 ? minX + 1 + offsetSides : minX - offsetSides);
				offsetZ = z + (distZ < 0 ? minZ + 1 + offsetSides : minZ - offsetSides);
				distXRotated = offsetX + distX;
				distZRotated = offsetZ + distZ;
				break;
		}
		// Colours are 0-255 channel values: 223 is the light grey body and 127 lowers channels to
		// tint single corners.
		final int alpha = 255;
		final int colorBorder = 127;
		final int colorFill = 223;
		Tessellator tessellator = Tessellator.getInstance();
		BufferBuilder vertexBuffer = tessellator.getBuffer();
		GlStateManager.disableTexture2D();
		GlStateManager.disableLighting();
		GlStateManager.disableCull();
		GlStateManager.disableAlpha();
		// RGB is blended by source alpha, and the written alpha takes the source value unchanged.
		GlStateManager.blendFunc(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);
		setBlendEnabled(true);
		// The box is drawn in SAVE mode always, and in LOAD mode only when a preview is active.
		if (selectable.getMode() == ActionMode.SAVE || selectable.isPreviewed()) {
			renderBox(tessellator, vertexBuffer, offsetX, minY, offsetZ, distXRotated, maxY, distZRotated, alpha, colorFill, colorBorder);
		}
		// The outline is drawn twice, first as a thick black pass and then as a thin coloured pass
		// over it.
		if (selectable.getMode() == ActionMode.SAVE && selectable.isSelectionVisible()) {
			renderOutline(selectable, x, y, z, offset, tessellator, vertexBuffer, true);
			renderOutline(selectable, x, y, z, offset, tessellator, vertexBuffer, false);
		}
		// This restores line width 1 and turns back on the states disabled above.
		setBlendEnabled(false);
		GlStateManager.glLineWidth(1);
		GlStateManager.enableAlpha();
		GlStateManager.enableCull();
		GlStateManager.enableLighting();
		GlStateManager.depthMask(true);
		GlStateManager.enableTexture2D();
	}

	/**
	 * Walks every block in the region at origin plus offset and draws a small cube for each block
	 * whose model is the same object as the solid or liquid constant's model.
	 */
	private void renderOutline(final SelectableEntity selectable, final double x, final double y, final double z, final BlockPos offset, final Tessellator tessellator, final BufferBuilder vertexBuffer, final boolean innerEdge) {
		GlStateManager.glLineWidth(innerEdge ? 3 : 1);
		vertexBuffer.begin(GL11.GL_LINE_STRIP, VertexFormats.positionColorFormat);
		World world = selectable.getWorld();
		BlockPos origin = selectable.getOrigin();
		BlockPos blockPos = origin.add(offset);
		// getAllInBox includes both corners, so the far corner is reduced by one. A size of
		// (2,1,1) at (0,0,0) yields (0,0,0) and (1,0,0).
		Iterable<BlockPos> coords = BlockPos.getAllInBox(blockPos, blockPos.add(selectable.getSize()).add(-1, -1, -1));
		for (BlockPos coord : coords) {
			BlockModel blockModel = world.getBlockModel(coord);
			final boolean solid = blockModel == Constants.SOLID_MATERIAL.getModel();
			final boolean liquid = blockModel == Constants.LIQUID_MATERIAL.getModel();
			if (solid || liquid) {
				// Solid cubes span 0.4 to 0.6 within the block, and liquid cubes span 0.45 to
				// 0.55.
				final float boxExt = solid ? 0.05f : 0.0f;
				double distX = coord.getX() - origin.getX() + 0.45f + x - boxExt;
				double distY = coord.getY() - origin.getY() + 0.45f + y - boxExt;
				double distZ = coord.getZ() - origin.getZ() + 0.45f + z - boxExt;
				double distMX = coord.getX() - origin.getX() + 0.55f + x + boxExt;
				double distMY = coord.getY() - origin.getY() + 0.55f + y + boxExt;
				double distMZ = coord.getZ() - origin.getZ() + 0.55f + z + boxExt;
				// The inner pass is black for both kinds. The outer pass is blue for solid blocks
				// and red for liquid blocks.
				if (innerEdge) {
					RenderUtil.drawBox(vertexBuffer, distX, distY, distZ, distMX, distMY, distMZ, 0f, 0f, 0f, 1);
				} else if (solid) {
					RenderUtil.drawBox(vertexBuffer, distX, distY, distZ, distMX, distMY, distMZ, 0.5f, 0.5f, 1, 1);
				} else {
					RenderUtil.drawBox(vertexBuffer, distX, distY, distZ, distMX, distMY, distMZ, 1, 0.25f, 0.25f, 1);
				}
			}
		}
		tessellator.draw();
	}

	/**
	 * Traces all twelve box edges in one line strip. The end vertices repeat the start and end
	 * corners with alpha 0.
	 */
	private void renderBox(final Tessellator tessellator, final BufferBuilder vertexBuffer, final double minX, final double minY, final double minZ, final double maxX, final double maxY, final double maxZ, final int alpha, final int colorFill, final int colorBorder) {
		GlStateManager.glLineWidth(2);
		vertexBuffer.begin(GL11.GL_LINE_STRIP, VertexFormats.positionColorFormat);
		vertexBuffer.pos(minX, minY, minZ).color(colorFill, colorFill, colorFill, 0f).endVertex();
		vertexBuffer.pos(minX, minY, minZ).color(colorFill, colorFill, colorFill, alpha).endVertex();
		// Three vertices are tinted, red here, blue at the minimum corner and green above it,
		// while the rest stay grey.
		vertexBuffer.pos(maxX, minY, minZ).color(colorFill, colorBorder, colorBorder, alpha).endVertex();
		vertexBuffer.pos(maxX, minY, maxZ).color(colorFill, colorFill, colorFill, alpha).endVertex();
		vertexBuffer.pos(minX, minY, maxZ).color(colorFill, colorFill, colorFill, alpha).endVertex();
		vertexBuffer.pos(minX, minY, minZ).color(colorBorder, colorBorder, colorFill, alpha).endVertex();
		vertexBuffer.pos(minX, maxY, minZ).color(colorBorder, colorFill, colorBorder, alpha).endVertex();
		vertexBuffer.pos(maxX, maxY, minZ).color(colorFill, colorFill, colorFill, alpha).endVertex();
		vertexBuffer.pos(maxX, maxY, maxZ).color(colorFill, colorFill, colorFill, alpha).endVertex();
		vertexBuffer.pos(minX, maxY, maxZ).color(colorFill, colorFill, colorFill, alpha).endVertex();
		vertexBuffer.pos(minX, maxY, minZ).color(colorFill, colorFill, colorFill, alpha).endVertex();
		vertexBuffer.pos(minX, maxY, maxZ).color(colorFill, colorFill, colorFill, alpha).endVertex();
		vertexBuffer.pos(minX, minY, maxZ).color(colorFill, colorFill, colorFill, alpha).endVertex();
		vertexBuffer.pos(maxX, minY, maxZ).color(colorFill, colorFill, colorFill, alpha).endVertex();
		vertexBuffer.pos(maxX, maxY, maxZ).color(colorFill, colorFill, colorFill, alpha).endVertex();
		vertexBuffer.pos(maxX, maxY, minZ).color(colorFill, colorFill, colorFill, alpha).endVertex();
		vertexBuffer.pos(maxX, minY, minZ).color(colorFill, colorFill, colorFill, alpha).endVertex();
		vertexBuffer.pos(maxX, minY, minZ).color(colorFill, colorFill, colorFill, 0f).endVertex();
		tessellator.draw();
		// Line width is reset to 1 so later drawing starts from the default.
		GlStateManager.glLineWidth(1);
	}

}
