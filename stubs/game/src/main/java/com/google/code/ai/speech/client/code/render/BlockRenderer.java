package com.google.code.ai.speech.client.code.render;

import org.lwjgl.opengl.GL11;

/**
 * Stand-in for the game's block renderer. Without the game's art every block that is not air is
 * a blank unit cube: {@link #renderBlock} adds its faces as quads to a buffer, from the place the
 * buffer was last moved to ({@code pos(..)}) plus the block's position; with {@code checkSides} a face
 * against a solid block is left out. A buffer with a vertex streamer gets the block's state pushed
 * around its faces, as the game's shader add-on does.
 */
public class BlockRenderer
{
	private static final float[][] FACES = {
		{0, -1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 1, 0, 0, 1},
		{0, 1, 0, 0, 1, 1, 1, 1, 1, 1, 1, 0, 0, 1, 0},
		{0, 0, -1, 0, 1, 0, 1, 1, 0, 1, 0, 0, 0, 0, 0},
		{0, 0, 1, 0, 0, 1, 1, 0, 1, 1, 1, 1, 0, 1, 1},
		{-1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1, 1, 0, 1, 0},
		{1, 0, 0, 1, 1, 0, 1, 1, 1, 1, 0, 1, 1, 0, 0}
	};

	public boolean renderBlock(World world, BakedModel model, BlockModel state, BlockPos pos, BufferBuilder buffer, boolean checkSides)
	{
		if (state.getMaterial() == Material.AIR)
		{
			return false;
		}
		double ox = buffer.xOffset + pos.getX();
		double oy = buffer.yOffset + pos.getY();
		double oz = buffer.zOffset + pos.getZ();
		if (buffer.streamer != null)
		{
			VertexStreamer.pushBlockState(state, pos, new ModelRenderer2(world), buffer);
		}
		boolean drawn = false;
		for (float[] f : FACES)
		{
			if (checkSides && world != null && world.getBlockState(pos.add((int) f[0], (int) f[1], (int) f[2])).getMaterial().isSolid())
			{
				continue;
			}
			for (int v = 0; v < 4; v++)
			{
				buffer.pos(ox + f[3 + v * 3], oy + f[4 + v * 3], oz + f[5 + v * 3]).color(255, 255, 255, 255)
					.tex(v == 1 || v == 2 ? 1 : 0, v >= 2 ? 1 : 0).lightmap(240, 240).normal(f[0], f[1], f[2]).endVertex();
			}
			drawn = true;
		}
		if (buffer.streamer != null)
		{
			VertexStreamer.popState(buffer);
		}
		buffer.xOffset = ox - pos.getX();
		buffer.yOffset = oy - pos.getY();
		buffer.zOffset = oz - pos.getZ();
		return drawn;
	}

	/** The six faces of a box, inside {@code glBegin(GL_QUADS)}. */
	static void cube(float x0, float y0, float z0, float x1, float y1, float z1)
	{
		for (float[] f : FACES)
		{
			GL11.glNormal3f(f[0], f[1], f[2]);
			for (int v = 0; v < 4; v++)
			{
				GL11.glVertex3f(f[3 + v * 3] == 0 ? x0 : x1, f[4 + v * 3] == 0 ? y0 : y1, f[5 + v * 3] == 0 ? z0 : z1);
			}
		}
	}
}
