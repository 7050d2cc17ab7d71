/*
 * Checks the vertex streaming path of the shared tessellator buffer. Turning shaders on swaps the
 * primary format from a 28-byte to a 56-byte vertex and back. Quads written with shaders on get a
 * normal, a tangent and a mean UV, and block rendering records the block state. Plain buffers draw
 * and empty, and a transformed quad remaps its UVs. The @After hook turns shaders off after every
 * test, so each test starts from the 28-byte format.
 */
package com.google.code.ai.speech.client.code.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.lwjgl.opengl.GL11;

import net.minecraft.src.Config;
import net.minecraft.src.FieldAccessor;

public class VertexStreamerTest extends DrawingTestBase
{
	private final BufferBuilder buffer = Tessellator.getInstance().getBuffer();

	@After
	public void shadersOff()
	{
		// This runs after every test, failed ones included, so the next test sees the non-shader
		// formats.
		Config.shaders = false;
		VertexFormats.refreshFormats();
	}

	private void shadersOn()
	{
		Config.shaders = true;
		VertexFormats.refreshFormats();
	}

	@Test
	public void formatsAreRefreshedForShadersAndBack()
	{
		assertNotNull(buffer.streamer);
		assertEquals(28, VertexFormats.primaryFormat.getVertexSize());
		shadersOn();
		assertEquals(56, VertexFormats.primaryFormat.getVertexSize());
		// The format the game itself holds is read by reflection and kept across the switch back.
		// It still reports 28 bytes afterwards, so the refresh has to change that same object, not
		// only install a new one.
		VertexFormat2 gameFormat = (VertexFormat2) FieldAccessor.getValue(FieldAccessor.formatField);
		assertEquals(VertexFormats.secondaryFormat.getElementCount(), gameFormat.getElementCount());
		Config.shaders = false;
		VertexFormats.refreshFormats();
		assertEquals(28, VertexFormats.primaryFormat.getVertexSize());
		assertEquals(28, gameFormat.getVertexSize());
	}

	@Test
	public void streamedQuadGetsItsNormalTangentAndMeanUv()
	{
		shadersOn();
		buffer.begin(GL11.GL_QUADS, VertexFormats.primaryFormat);
		// Each row is x, y, u, v. The mean u over 0, 0.5, 0.5, 0 is 0.25 and the mean v over 0, 0,
		// 0.25, 0.25 is 0.125, checked at ints 8 and 9 of every vertex.
		float[][] quad = {{0, 0, 0, 0}, {1, 0, 0.5f, 0}, {1, 1, 0.5f, 0.25f}, {0, 1, 0, 0.25f}};
		for (float[] v : quad)
		{
			buffer.pos(v[0], v[1], 0).color(255, 255, 255, 255).tex(v[2], v[3]).lightmap(240, 240).endVertex();
		}
		for (int v = 0; v < 4; v++)
		{
			// In the 56-byte format each vertex is 14 ints, so v * 14 + k addresses int k of
			// vertex v.
			assertEquals("normal +z", 127 << 16, buffer.intBuffer.get(v * 14 + 7));
			assertEquals("tangent +x", 0x7fff, buffer.intBuffer.get(v * 14 + 10));
			assertEquals(0.25f, buffer.floatBuffer.get(v * 14 + 8), 1e-6);
			assertEquals(0.125f, buffer.floatBuffer.get(v * 14 + 9), 1e-6);
		}
		assertTrue(drawn(() -> Tessellator.getInstance().draw()) > 1000);
		assertEquals(0, buffer.getVertexCount());
		assertEquals(GL11.GL_NO_ERROR, GL11.glGetError());
	}

	@Test
	public void blockFacesCarryTheBlockStateAndNormals()
	{
		shadersOn();
		buffer.begin(GL11.GL_QUADS, VertexFormats.primaryFormat);
		buffer.pos(0, 0, 0);
		game.getRenderContext().getRenderer().renderBlock(game.world, null, Constants.STICKY_BLOCK.newState(), new BlockPos(0, 70, 0), buffer, false);
		// Six faces of four vertices each.
		assertEquals(24, buffer.getVertexCount());
		// render type 1 in the high half, block 29 with metadata 0 in the low half
		assertEquals(1 << 16 | 29 << 4, buffer.intBuffer.get(12));
		assertEquals(0x8100, buffer.intBuffer.get(7));
		// The streamer's stack must be back at zero once the block is done.
		assertEquals(0, buffer.streamer.stackTop);
		// Nothing was drawn, so the vertices are dropped by hand before another test uses the
		// shared buffer.
		buffer.reset();
	}

	@Test
	public void plainBufferIsDrawnAndEmptied()
	{
		buffer.begin(GL11.GL_QUADS, VertexFormats.positionColorFormat);
		buffer.pos(-1, 0, 0).color(255, 0, 0, 255).endVertex();
		buffer.pos(1, 0, 0).color(255, 0, 0, 255).endVertex();
		buffer.pos(1, 1, 0).color(255, 0, 0, 255).endVertex();
		buffer.pos(-1, 1, 0).color(255, 0, 0, 255).endVertex();
		assertTrue(drawn(() -> new VertexArrayRenderer().drawBuffer(buffer)) > 1000);
		assertEquals(0, buffer.getVertexCount());
		assertEquals(0, drawn(() -> new VertexArrayRenderer().drawBuffer(buffer)));
	}

	@Test
	public void transformedBufferMovesUvsOntoItsSprite()
	{
		int[] data = new int[28];
		for (int v = 0; v < 4; v++)
		{
			// Four vertices of 7 ints, with x and y at ints 0 and 1 and u and v at 4 and 5. The
			// UVs span u 0.25..0.375 and v 0.5..0.625, the same ranges given to the quad's own
			// TransformMatrix.
			data[v * 7] = Float.floatToRawIntBits(v == 1 || v == 2 ? 1 : 0);
			data[v * 7 + 1] = Float.floatToRawIntBits(v >= 2 ? 1 : 0);
			data[v * 7 + 4] = Float.floatToRawIntBits(v == 1 || v == 2 ? 0.375f : 0.25f);
			data[v * 7 + 5] = Float.floatToRawIntBits(v >= 2 ? 0.625f : 0.5f);
		}
		VertexBufferBase quad = new VertexBufferBase(data, 2, EnumFacing.SOUTH, new TransformMatrix(0.25f, 0.375f, 0.5f, 0.625f));
		quad.format = VertexFormats.primaryFormat;
		TransformedVertexBuffer moved = new TransformedVertexBuffer(quad, new TransformMatrix(0f, 0.5f, 0f, 0.5f));
		// Corners map to corners: vertex 2 sits at the top of both ranges and lands on 0.5, and
		// vertex 0 sits at the bottom of u and lands on 0.
		assertEquals(0.5f, Float.intBitsToFloat(moved.getVertexData()[2 * 7 + 4]), 1e-6);
		assertEquals(0.5f, Float.intBitsToFloat(moved.getVertexData()[2 * 7 + 5]), 1e-6);
		assertEquals(0f, Float.intBitsToFloat(moved.getVertexData()[4]), 1e-6);
		// The source array stays unchanged, while the moved quad shares the format and keeps tint
		// index 2.
		assertEquals(0.25f, Float.intBitsToFloat(data[4]), 1e-6);
		assertSame(quad.format, moved.format);
		assertEquals(2, moved.tintIndex);
	}
}
