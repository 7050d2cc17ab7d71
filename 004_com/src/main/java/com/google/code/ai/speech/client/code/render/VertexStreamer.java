/*
 * Keeps a stack of packed 64-bit block render states for a BufferBuilder and writes the top one
 * into int words 12 and 13 of each 14-int (56-byte) vertex. It also writes a per-quad packed
 * normal, tangent frame and averaged UV computed from the quad's four vertices. A block state is
 * pushed before its vertices are emitted and popped after. The layout fields must be set by
 * initVertexLayout first; ensureLayout and patchStateWords do this on an empty buffer. drawArrays
 * then exposes UV, tangent and state as extra vertex attributes.
 */
package com.google.code.ai.speech.client.code.render;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

public class VertexStreamer
{
	/**
	 * Index 0 is a permanent 0L base entry, so with nothing pushed the state words written are
	 * zero; the array has room for nine pushes above it.
	 */
	long[] packedStates = new long[10];

	/**
	 * Stride and offsets count ints (4-byte words), not bytes, and are set by initVertexLayout; a
	 * stride of 14 is the only layout the state writers act on.
	 */
	int stackTop = 0, stride, normalOffset, texOffset, uvOffset;
	boolean hasNormal, 
			normalsEnabled, 
			texEnabled, 
			uvEnabled;

	public VertexStreamer()
	{
		packedStates[stackTop] = 0L;
	}
	
	public static void createStreamer(BufferBuilder buf)
	{
		buf.streamer = new VertexStreamer();
	}
	
	
	public void push(long renderState)
	{
		// Pre-incrementing leaves the base entry at index 0 untouched; each push must be matched
		// by exactly one pop.
		stackTop++;
		packedStates[stackTop] = renderState;
	}
	
	public void pop()
	{
		packedStates[stackTop] = 0L;
		stackTop = stackTop - 1;
	}

	public static void pushBlockState(BlockModel state, BlockPos pos, ModelRenderer2 renderer, BufferBuilder buffer)
	{
		Block block = state.getBlock();
		
		int blockId;
		int metadata;
		// Cached models supply id and metadata directly instead of deriving them from the block.
		if (state instanceof CachedBlockModel)
		{
			CachedBlockModel cached = (CachedBlockModel) state;
			blockId = cached.getBlockId();
			metadata = cached.getMetadata();
		}
		else
		{
			blockId = Block.getIdFromBlock(block);
			metadata = block.getMetaFromState(state);
		}
		int key = BlockKeys.toKey(blockId, metadata);
		
		// high half: render type ordinal, low half: block key
		int renderData = ((block.getRenderType(state).ordinal() & 0xffff) << 16) + (key & 0xffff);
		// Bits 32 to 47 hold metadata, 16 to 31 the render type ordinal and 0 to 15 the key.
		// Example: ordinal 3, key 0x0102 and metadata 5 give 0x0000000500030102.
		long renderState = ((long) (metadata & 0xffff) << 32) + renderData;

		buffer.streamer.push(renderState); 
	}

	public static void popState(BufferBuilder buf)
	{
		buf.streamer.pop();
	}
	/**
	 * Pops the current state and passes the given flag through.
	 */
	public static boolean popStateKeep(boolean streamedRendering, BufferBuilder buf)
	{
		buf.streamer.pop();
		return streamedRendering;
	}
	public static void initVertexLayout(BufferBuilder buf)
	{
		VertexStreamer streamer = buf.streamer;
		VertexFormat2 vertexFormat = buf.getVertexFormat();
		int vertexSize = vertexFormat.getVertexSize();
		// Vertex size is in bytes, so dividing by 4 gives the stride in ints: 56 bytes gives 14.
		streamer.stride = vertexSize / 4;
		streamer.hasNormal = vertexFormat.hasNormal();
		streamer.normalsEnabled = streamer.hasNormal;
		// writeQuadNormals reads each vertex's UV pair from element 0's offset.
		streamer.texEnabled = vertexFormat.hasElement(0);
		streamer.normalOffset = streamer.hasNormal ? vertexFormat.getNormalOffset() / 4 : 0;
		streamer.texOffset = streamer.texEnabled ? vertexFormat.getElementOffset(0) / 4 : 0;
		// Int 8 is byte 32, where drawArrays points the UV attribute.
		streamer.uvOffset = 8;
	}
	public static void ensureLayout(BufferBuilder buf)
	{
		// The layout is captured only when the buffer holds no vertices yet, that is, before its
		// first vertex.
		if (buf.vertexCount == 0)
			initVertexLayout(buf);
	}
	public static void writeStateWords(BufferBuilder buf)
	{
		VertexStreamer streamer = buf.streamer;
		// Vertices of any other stride get no state words and no quad frame.
		if (streamer.stride == 14)
		{
			// Once a quad's fourth vertex is in, its frame is written over the
			// last four vertices, before the state words.
			if (buf.drawMode == GL11.GL_QUADS && buf.vertexCount % 4 == 0)
			{
				buf.streamer.writeQuadNormals(buf, buf.getBufferSize() - (4 * streamer.stride));
			}
			long state = streamer.packedStates[streamer.stackTop];
			// getBufferSize is used as the int index just past the last vertex, so this lands on
			// int 12 of the vertex just written; the low word goes there and the metadata word
			// goes into int 13.
			int index = buf.getBufferSize()
					- 14 
					+ 12;
			buf.intBuffer.put(index, (int)state);
			buf.intBuffer.put(index+1, (int)(state>>32));
		}
	}
	public static void patchStateWords(BufferBuilder buf, int[] pregrowIntBuffer)
	{
		// writes the current state words into every vertex of the given int array
		if (buf.vertexCount == 0)
			initVertexLayout(buf);
		
		VertexStreamer streamer = buf.streamer;
		if (streamer.stride == 14)
		{
			long state = streamer.packedStates[streamer.stackTop];
			// Steps one vertex at a time, and the i+1 test skips a trailing partial vertex. A
			// 28-int array gets words at 12, 13, 26 and 27.
			for (int i=12;i+1<pregrowIntBuffer.length;i+=14)
			{
				pregrowIntBuffer[i] = (int)state;
				pregrowIntBuffer[i+1] = (int)(state>>32);
			}
		}
	}
	public static void recordIfReady(BufferBuilder buf)
	{
		// writes the normals once a full quad has been emitted

		VertexStreamer streamer = buf.streamer;
		if (streamer.stride == 14)
		{
			// A count divisible by 4 means the newest vertex completed a quad, whose first int
			// lies four strides before the end.
			if (buf.drawMode == GL11.GL_QUADS && buf.vertexCount % 4 == 0)
			{
				buf.streamer.writeQuadNormals(buf, buf.getBufferSize() - (4 * streamer.stride));
			}
		}
	}
	/**
	 * offset is the int index of the quad's first vertex. Positions come from ints 0 to 2 of each
	 * vertex and UVs from texOffset. Results overwrite the normal slot and ints 8 to 11 of all
	 * four vertices.
	 */
	public void writeQuadNormals(BufferBuilder buf, int offset)
	{

		FloatBuffer floatBuffer = buf.floatBuffer;
		IntBuffer intBuffer = buf.intBuffer;

		buf.getBufferSize();
		float x0 = floatBuffer.get(offset + 0*stride);
		float y0 = floatBuffer.get(offset + 0*stride + 1);
		float z0 = floatBuffer.get(offset + 0*stride + 2);
		float u0 = floatBuffer.get(offset + 0*stride + texOffset);
		float v0 = floatBuffer.get(offset + 0*stride + texOffset+1);
		float x1 = floatBuffer.get(offset + 1*stride);
		float y1 = floatBuffer.get(offset + 1*stride + 1);
		float z1 = floatBuffer.get(offset + 1*stride + 2);
		float u1 = floatBuffer.get(offset + 1*stride + texOffset);
		float v1 = floatBuffer.get(offset + 1*stride + texOffset+1);
		float x2 = floatBuffer.get(offset + 2*stride);
		float y2 = floatBuffer.get(offset + 2*stride + 1);
		float z2 = floatBuffer.get(offset + 2*stride + 2);
		float u2 = floatBuffer.get(offset + 2*stride + texOffset);
		float v2 = floatBuffer.get(offset + 2*stride + texOffset+1);
		float x3 = floatBuffer.get(offset + 3*stride);
		float y3 = floatBuffer.get(offset + 3*stride + 1);
		float z3 = floatBuffer.get(offset + 3*stride + 2);
		float u3 = floatBuffer.get(offset + 3*stride + texOffset);
		float v3 = floatBuffer.get(offset + 3*stride + texOffset+1);
		
		// face normal from the cross product of the quad's diagonals
		float dx20 = x2 - x0;
		float dy20 = y2 - y0;
		float dz20 = z2 - z0;
		float dx31 = x3 - x1;
		float dy31 = y3 - y1;
		float dz31 = z3 - z1;

		float cx = dy20 * dz31 - dy31 * dz20;
		float cy = dz20 * dx31 - dz31 * dx20;
		float cz = dx20 * dy31 - dx31 * dy20;
		float rsqrt = cx * cx + cy * cy + cz * cz;
		// A degenerate quad gives a zero length; the factor then stays 1, so the normal remains
		// the zero vector instead of a division by zero.
		rsqrt = rsqrt != 0 ? (float)(1 / Math.sqrt(rsqrt)) : 1;
		cx *= rsqrt;
		cy *= rsqrt;
		cz *= rsqrt;
		
		// tangent and bitangent from the position and UV deltas
		float s0x = x1 - x0;
		float s0y = y1 - y0;
		float s0z = z1 - z0;
		float t0x = u1 - u0;
		float t0y = v1 - v0;
		float s1x = x2 - x0;
		float s1y = y2 - y0;
		float s1z = z2 - z0;
		float t1x = u2 - u0;
		float t1y = v2 - v0;

		// A zero UV determinant, for example when all four UVs are equal, is replaced by 1 so
		// tangent and bitangent stay finite before normalization.
		float det = t0x * t1y - t1x * t0y;
		if (det != 0)
		{
			det = 1 / det;
		}
		else
		{
			det = 1;
		}

		float tx = (t1y * s0x - t0y * s1x) * det;
		float ty = (t1y * s0y - t0y * s1y) * det;
		float tz = (t1y * s0z - t0y * s1z) * det;
		float bx = (t0x * s1x - t1x * s0x) * det;
		float by = (t0x * s1y - t1x * s0y) * det;
		float bz = (t0x * s1z - t1x * s0z) * det;
		
		rsqrt = tx * tx + ty * ty + tz * tz;
		rsqrt = rsqrt != 0 ? (float)(1 / Math.sqrt(rsqrt)) : 1;

		tx *= rsqrt;
		ty *= rsqrt;
		tz *= rsqrt;

		rsqrt = bx * bx + by * by + bz * bz;
		rsqrt = rsqrt != 0 ? (float)(1 / Math.sqrt(rsqrt)) : 1;
		bx *= rsqrt;
		by *= rsqrt;
		bz *= rsqrt;

		// handedness of the tangent frame
		float sign = bx * (cz * ty - cy * tz) + by * (cx * tz - cz * tx) + bz * (cy * tx - cx * ty) < 0 ? -1 : 1;

		// Each unit component is scaled to a signed byte: x in the low byte, then y, then z, with
		// the top byte zero. Example: normal (0,-1,0) packs as 0x00008100, since -127 masks to
		// 0x81.
		int packedData = (((int)(127 * cz) & 0xff) << 16) + (((int)(127 * cy) & 0xff)<< 8) + ((int)(127 * cx) & 0xff);
		intBuffer.put(offset + 0*stride + normalOffset, packedData);
		intBuffer.put(offset + 1*stride + normalOffset, packedData);
		intBuffer.put(offset + 2*stride + normalOffset, packedData);
		intBuffer.put(offset + 3*stride + normalOffset, packedData);
		
		// Tangent x,y and z,sign become 16-bit shorts in ints 10 and 11, bytes 40 to 47. A sign of
		// -1 stores 0x8001.
		int tangentXY = ((int)(32767 * tx) & 0xffff) + (((int)(32767* ty) & 0xffff)<< 16);
		int tangentZW = ((int)(32767 * tz) & 0xffff) + (((int)(32767 * sign) & 0xffff)<< 16); 
		
		intBuffer.put(offset + 0*stride + 10, tangentXY);
		intBuffer.put(offset + 0*stride + 10+1, tangentZW);
		intBuffer.put(offset + 1*stride + 10, tangentXY);
		intBuffer.put(offset + 1*stride + 10+1, tangentZW);
		intBuffer.put(offset + 2*stride + 10, tangentXY);
		intBuffer.put(offset + 2*stride + 10+1, tangentZW);
		intBuffer.put(offset + 3*stride + 10, tangentXY);
		intBuffer.put(offset + 3*stride + 10+1, tangentZW);
		// average UV of the quad
		u0 = 0.25f * (u0+u1+u2+u3);
		v0 =  0.25f * (v0+v1+v2+v3);
		// The average is written to int 8 of every vertex, whatever texOffset is. UVs (0,0),
		// (1,0), (1,1), (0,1) give (0.5,0.5).
		floatBuffer.put(offset + 0*stride + 8, u0);
		floatBuffer.put(offset + 0*stride + 8 + 1, v0);
		floatBuffer.put(offset + 1*stride + 8, u0);
		floatBuffer.put(offset + 1*stride + 8 + 1, v0);
		floatBuffer.put(offset + 2*stride + 8, u0);
		floatBuffer.put(offset + 2*stride + 8 + 1, v0);
		floatBuffer.put(offset + 3*stride + 8, u0);
		floatBuffer.put(offset + 3*stride + 8 + 1, v0);
	}
	public static void computeNormals(BufferBuilder buf)
	{
		if (!buf.getVertexFormat().hasNormal() || buf.drawMode != GL11.GL_QUADS || buf.vertexCount % 4 != 0)
		{
			return;
			// only compute normals of quads, no support for other primitives
		}
		VertexStreamer streamer = buf.streamer;

		// The layout is rebuilt unconditionally because the buffer already holds vertices, so
		// ensureLayout would skip it.
		VertexStreamer.initVertexLayout(buf);
		
		int offset = 0;
		int end = buf.vertexCount* streamer.stride;
		// Example: 8 vertices with stride 14 give end 112 and quads at offsets 0 and 56.
		for (int quadSize = 4 * streamer.stride; offset < end; offset += quadSize)
		{
			streamer.writeQuadNormals(buf, offset);
		}
	}
	
	public static void drawArrays(int mode, int first, int count, BufferBuilder buf)
	{
		// A zero count draws nothing and binds no attributes.
		if (count != 0)
		{
			int vertexSize = buf.getVertexFormat().getVertexSize();
			if (vertexSize == 56)
			{
				ByteBuffer byteBuffer = buf.getByteBuffer();
				// LWJGL takes the buffer position as the attribute start. UV
				// floats start at byte 32, four tangent shorts at 40 and three block state shorts at 48.
				byteBuffer.position(32);
				GL20.glVertexAttribPointer(AttribLocations.UV_ATTRIB, 2, GL11.GL_FLOAT , false, vertexSize, byteBuffer);
				byteBuffer.position(40);
				// The shorts are passed unnormalized, so the shader receives raw values such as
				// 32767.
				GL20.glVertexAttribPointer(AttribLocations.TANGENT_ATTRIB , 4, GL11.GL_SHORT , false, vertexSize, byteBuffer);
				byteBuffer.position(48);
				GL20.glVertexAttribPointer(AttribLocations.STATE_ATTRIB , 3, GL11.GL_SHORT , false, vertexSize, byteBuffer);
				// The position is reset to 0 so later users of the buffer start at its first byte.
				byteBuffer.position(0);
				GL20.glEnableVertexAttribArray(AttribLocations.UV_ATTRIB);
				GL20.glEnableVertexAttribArray(AttribLocations.TANGENT_ATTRIB);
				GL20.glEnableVertexAttribArray(AttribLocations.STATE_ATTRIB);
				GL11.glDrawArrays(mode, first, count);
				// The arrays are disabled after the draw so later draws with other formats do not
				// read them.
				GL20.glDisableVertexAttribArray(AttribLocations.UV_ATTRIB);
				GL20.glDisableVertexAttribArray(AttribLocations.TANGENT_ATTRIB);
				GL20.glDisableVertexAttribArray(AttribLocations.STATE_ATTRIB);
			}
			else
			{
				// Other vertex sizes are drawn without the extra attributes.
				GL11.glDrawArrays(mode, first, count);
			}
		}
	}

}
