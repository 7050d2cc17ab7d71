package com.google.code.ai.speech.client.code.render;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;

/**
 * Stand-in for the game's vertex buffer builder: {@link #begin} a draw mode and a format, then per
 * vertex {@code pos(..)}, {@code color(..)}, {@code tex(..)}, {@code lightmap(..)}, {@code normal(..)}
 * (each written at its element's offset, if the format has it) and {@link #endVertex}. The data is a
 * direct byte buffer with int and float views over it. A {@link #streamer} set on the buffer (as the
 * mod's start does) is called as each vertex ends: its layout at the first vertex, then its state
 * words and quad normals.
 */
public class BufferBuilder
{
	public ByteBuffer byteBuffer;
	public IntBuffer intBuffer;
	public FloatBuffer floatBuffer;
	public int vertexCount;
	public int drawMode;
	public VertexStreamer streamer;
	/** The last position given by {@link #pos}: the block renderer draws from there. */
	public double xOffset, yOffset, zOffset;

	private VertexFormat2 format;

	public BufferBuilder(int capacity)
	{
		allocate(capacity);
	}

	private void allocate(int capacity)
	{
		ByteBuffer bigger = BufferUtils.createByteBuffer(capacity);
		if (byteBuffer != null)
		{
			byteBuffer.position(0);
			byteBuffer.limit(byteBuffer.capacity());
			bigger.put(byteBuffer);
			bigger.position(0);
		}
		byteBuffer = bigger.order(ByteOrder.nativeOrder());
		intBuffer = byteBuffer.asIntBuffer();
		floatBuffer = byteBuffer.asFloatBuffer();
	}

	public void begin(int drawMode, VertexFormat2 format)
	{
		this.drawMode = drawMode;
		this.format = format;
		reset();
	}

	public void reset()
	{
		vertexCount = 0;
		byteBuffer.clear();
	}

	private int offsetOf(ElementUsage usage, int index)
	{
		int i = format.find(usage, index);
		if (i < 0)
		{
			return -1;
		}
		int needed = (vertexCount + 1) * format.getVertexSize();
		if (needed > byteBuffer.capacity())
		{
			allocate(Math.max(needed, byteBuffer.capacity() * 2));
		}
		byteBuffer.limit(byteBuffer.capacity());
		return vertexCount * format.getVertexSize() + format.getOffset(i);
	}

	public BufferBuilder pos(double x, double y, double z)
	{
		xOffset = x;
		yOffset = y;
		zOffset = z;
		int at = offsetOf(ElementUsage.POSITION, -1);
		if (at >= 0)
		{
			byteBuffer.putFloat(at, (float) x);
			byteBuffer.putFloat(at + 4, (float) y);
			byteBuffer.putFloat(at + 8, (float) z);
		}
		return this;
	}

	public BufferBuilder color(int red, int green, int blue, int alpha)
	{
		int at = offsetOf(ElementUsage.COLOR, -1);
		if (at >= 0)
		{
			byteBuffer.put(at, (byte) red);
			byteBuffer.put(at + 1, (byte) green);
			byteBuffer.put(at + 2, (byte) blue);
			byteBuffer.put(at + 3, (byte) alpha);
		}
		return this;
	}

	/** Components from 0 to 1. */
	public BufferBuilder color(float red, float green, float blue, float alpha)
	{
		return color((int) (red * 255f), (int) (green * 255f), (int) (blue * 255f), (int) (alpha * 255f));
	}

	/** The texture coordinates (texture unit 0). */
	public BufferBuilder tex(double u, double v)
	{
		int at = offsetOf(ElementUsage.UV, 0);
		if (at >= 0)
		{
			byteBuffer.putFloat(at, (float) u);
			byteBuffer.putFloat(at + 4, (float) v);
		}
		return this;
	}

	/** The light map coordinates (texture unit 1). */
	public BufferBuilder lightmap(int sky, int block)
	{
		int at = offsetOf(ElementUsage.UV, 1);
		if (at >= 0)
		{
			byteBuffer.putShort(at, (short) sky);
			byteBuffer.putShort(at + 2, (short) block);
		}
		return this;
	}

	/** Components from -1 to 1. */
	public BufferBuilder normal(float x, float y, float z)
	{
		int at = offsetOf(ElementUsage.NORMAL, -1);
		if (at >= 0)
		{
			byteBuffer.put(at, (byte) (x * 127));
			byteBuffer.put(at + 1, (byte) (y * 127));
			byteBuffer.put(at + 2, (byte) (z * 127));
		}
		return this;
	}

	public void endVertex()
	{
		offsetOf(ElementUsage.POSITION, -1);
		if (streamer != null)
		{
			VertexStreamer.ensureLayout(this);
		}
		vertexCount++;
		if (streamer != null)
		{
			VertexStreamer.writeStateWords(this);
		}
	}

	public int getVertexCount()
	{
		return vertexCount;
	}

	public VertexFormat2 getVertexFormat()
	{
		return format;
	}

	public int getDrawMode()
	{
		return drawMode;
	}

	/** The written data from its start. */
	public ByteBuffer getByteBuffer()
	{
		byteBuffer.position(0);
		byteBuffer.limit(vertexCount * format.getVertexSize());
		return byteBuffer;
	}

	/** The number of ints written. */
	public int getBufferSize()
	{
		return vertexCount * format.getIntegerSize();
	}

	/** The game has no other drawing path for a plain buffer. */
	public boolean hasCustomDraw()
	{
		return false;
	}

	public void drawCustom()
	{
		org.lwjgl.opengl.GL11.glDrawArrays(drawMode, 0, vertexCount);
	}
}
