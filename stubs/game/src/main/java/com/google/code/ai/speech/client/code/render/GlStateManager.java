/*
 * Every call here goes straight to GL, where the game's state manager caches switches, colour and
 * blend settings and skips calls that would change nothing.
 */
package com.google.code.ai.speech.client.code.render;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL14;

/** Stand-in for the game's GL state manager: each call is the plain OpenGL call (LWJGL 2) on the game's context. */
public class GlStateManager
{
	public static void pushMatrix()
	{
		GL11.glPushMatrix();
	}

	public static void popMatrix()
	{
		GL11.glPopMatrix();
	}

	public static void enableRescaleNormal()
	{
		GL11.glEnable(GL12.GL_RESCALE_NORMAL);
	}

	public static void disableRescaleNormal()
	{
		GL11.glDisable(GL12.GL_RESCALE_NORMAL);
	}

	public static void enableBlend()
	{
		GL11.glEnable(GL11.GL_BLEND);
	}

	public static void disableBlend()
	{
		GL11.glDisable(GL11.GL_BLEND);
	}

	public static void tryBlendFuncSeparate(int srcFactor, int dstFactor, int srcFactorAlpha, int dstFactorAlpha)
	{
		// This always calls the OpenGL 1.4 function, where the game's version falls back to the
		// extension function when 1.4 is missing.
		GL14.glBlendFuncSeparate(srcFactor, dstFactor, srcFactorAlpha, dstFactorAlpha);
	}

	public static void blendFuncSeparate(int srcFactor, int dstFactor, int srcFactorAlpha, int dstFactorAlpha)
	{
		tryBlendFuncSeparate(srcFactor, dstFactor, srcFactorAlpha, dstFactorAlpha);
	}

	// Matrices, colour, switches and vertex arrays, each the plain GL call.

	public static void translate(float x, float y, float z)
	{
		GL11.glTranslatef(x, y, z);
	}

	public static void rotate(float angle, float x, float y, float z)
	{
		GL11.glRotatef(angle, x, y, z);
	}

	public static void scale(float x, float y, float z)
	{
		GL11.glScalef(x, y, z);
	}

	public static void color(float red, float green, float blue, float alpha)
	{
		GL11.glColor4f(red, green, blue, alpha);
	}

	public static void resetColor()
	{
		GL11.glColor4f(1f, 1f, 1f, 1f);
	}

	public static void alphaFunc(int func, float ref)
	{
		GL11.glAlphaFunc(func, ref);
	}

	public static void blendFunc(SourceFactor srcFactor, DestFactor dstFactor)
	{
		GL11.glBlendFunc(srcFactor.factor, dstFactor.factor);
	}

	public static void blendFunc(SourceFactor srcFactor, DestFactor dstFactor, SourceFactor srcFactorAlpha, DestFactor dstFactorAlpha)
	{
		tryBlendFuncSeparate(srcFactor.factor, dstFactor.factor, srcFactorAlpha.factor, dstFactorAlpha.factor);
	}

	public static void enableColorMaterial()
	{
		GL11.glEnable(GL11.GL_COLOR_MATERIAL);
	}

	public static void disableColorMaterial()
	{
		GL11.glDisable(GL11.GL_COLOR_MATERIAL);
	}

	/** Outlines are drawn in one colour (0xRRGGBB). */
	public static void enableOutlineMode(int color)
	{
		// Only the current colour is set, so a bound texture still tints the outline, where the
		// game's version sets the texture environment to draw one constant colour.
		GL11.glColor4f((color >> 16 & 255) / 255f, (color >> 8 & 255) / 255f, (color & 255) / 255f, 1f);
	}

	public static void disableOutlineMode()
	{
		resetColor();
	}

	public static void enableLighting()
	{
		GL11.glEnable(GL11.GL_LIGHTING);
	}

	public static void disableLighting()
	{
		GL11.glDisable(GL11.GL_LIGHTING);
	}

	public static void shadeModel(int mode)
	{
		GL11.glShadeModel(mode);
	}

	public static void enableAlpha()
	{
		GL11.glEnable(GL11.GL_ALPHA_TEST);
	}

	public static void disableAlpha()
	{
		GL11.glDisable(GL11.GL_ALPHA_TEST);
	}

	public static void enableTexture2D()
	{
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	public static void disableTexture2D()
	{
		GL11.glDisable(GL11.GL_TEXTURE_2D);
	}

	public static void enableCull()
	{
		GL11.glEnable(GL11.GL_CULL_FACE);
	}

	public static void disableCull()
	{
		GL11.glDisable(GL11.GL_CULL_FACE);
	}

	public static void glLineWidth(float width)
	{
		GL11.glLineWidth(width);
	}

	public static void depthMask(boolean flag)
	{
		GL11.glDepthMask(flag);
	}

	public static void glEnableClientState(int cap)
	{
		GL11.glEnableClientState(cap);
	}

	public static void glDisableClientState(int cap)
	{
		GL11.glDisableClientState(cap);
	}

	public static void glVertexPointer(int size, int type, int stride, java.nio.ByteBuffer buffer)
	{
		GL11.glVertexPointer(size, type, stride, buffer);
	}

	public static void glNormalPointer(int type, int stride, java.nio.ByteBuffer buffer)
	{
		GL11.glNormalPointer(type, stride, buffer);
	}

	public static void glColorPointer(int size, int type, int stride, java.nio.ByteBuffer buffer)
	{
		GL11.glColorPointer(size, type, stride, buffer);
	}

	public static void glTexCoordPointer(int size, int type, int stride, java.nio.ByteBuffer buffer)
	{
		GL11.glTexCoordPointer(size, type, stride, buffer);
	}

	public static void glDrawArrays(int mode, int first, int count)
	{
		GL11.glDrawArrays(mode, first, count);
	}
}
