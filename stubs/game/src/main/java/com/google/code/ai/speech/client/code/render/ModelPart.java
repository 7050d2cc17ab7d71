package com.google.code.ai.speech.client.code.render;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

/**
 * Stand-in for the game's model part: boxes (in pixels) turned about a rotation point and drawn
 * with {@link #render(float)} as textured cuboids (the plain GL calls). The mod's files name the
 * angles {@code rotateAngleX/Y/Z} or {@code xRot/yRot/zRot}, and the point {@code rotationPointY} or
 * {@code pivotY} (two versions of the game); a model sets only one name of each, and the part is
 * turned and placed by their sum. {@link #scale} multiplies the scale the part is drawn at.
 */
public class ModelPart
{
	public float rotationPointX;
	public float rotationPointY;
	public float rotationPointZ;
	public float pivotY;
	public float rotateAngleX;
	public float rotateAngleY;
	public float rotateAngleZ;
	public float xRot;
	public float yRot;
	public float zRot;
	public float scale = 1f;
	public boolean showModel = true;
	public boolean mirror;

	private final List<float[]> boxes = new ArrayList<float[]>();
	private float textureWidth;
	private float textureHeight;
	private int textureOffsetX;
	private int textureOffsetY;

	public ModelPart(BaseModel model)
	{
		this(model, 0, 0);
	}

	public ModelPart(BaseModel model, int textureOffsetX, int textureOffsetY)
	{
		this.textureWidth = model.textureWidth;
		this.textureHeight = model.textureHeight;
		this.textureOffsetX = textureOffsetX;
		this.textureOffsetY = textureOffsetY;
		model.parts.add(this);
	}

	/** Sets the texture size. */
	public ModelPart render(int textureWidth, int textureHeight)
	{
		this.textureWidth = textureWidth;
		this.textureHeight = textureHeight;
		return this;
	}

	/** Sets where the next box's texture starts. */
	public ModelPart addBox(int textureOffsetX, int textureOffsetY)
	{
		this.textureOffsetX = textureOffsetX;
		this.textureOffsetY = textureOffsetY;
		return this;
	}

	public ModelPart addBox(float x, float y, float z, int width, int height, int depth)
	{
		return addBox(x, y, z, width, height, depth, 0f);
	}

	/** A box from (x, y, z) of the given size, grown by {@code expand} on each side. */
	public ModelPart addBox(float x, float y, float z, int width, int height, int depth, float expand)
	{
		boxes.add(new float[] {x - expand, y - expand, z - expand, x + width + expand, y + height + expand,
			z + depth + expand, textureOffsetX, textureOffsetY, width, height, depth, mirror ? 1 : 0});
		return this;
	}

	public void setRotationPoint(float x, float y, float z)
	{
		rotationPointX = x;
		rotationPointY = y;
		rotationPointZ = z;
	}

	public void setPos(float x, float y, float z)
	{
		setRotationPoint(x, y, z);
	}

	public void setScale(float scale)
	{
		this.scale = scale;
	}

	/** Draws the boxes; {@code scale} is the size of one pixel. */
	public void render(float scale)
	{
		if (!showModel || boxes.isEmpty())
		{
			return;
		}
		GL11.glPushMatrix();
		GL11.glTranslatef(rotationPointX * scale, (rotationPointY + pivotY) * scale, rotationPointZ * scale);
		GL11.glRotatef((float) Math.toDegrees(rotateAngleZ + zRot), 0f, 0f, 1f);
		GL11.glRotatef((float) Math.toDegrees(rotateAngleY + yRot), 0f, 1f, 0f);
		GL11.glRotatef((float) Math.toDegrees(rotateAngleX + xRot), 1f, 0f, 0f);
		float s = scale * this.scale;
		GL11.glBegin(GL11.GL_QUADS);
		for (float[] b : boxes)
		{
			float u = b[6], v = b[7], w = b[8], h = b[9], d = b[10];
			// Each face: its normal, its texture rectangle (u0, v0, u1, v1) and its four corners.
			face(0, 0, -1, u + d, v + d, u + d + w, v + d + h, b[3], b[1], b[2], b[0], b[1], b[2], b[0], b[4], b[2], b[3], b[4], b[2], s);
			face(0, 0, 1, u + d + w + d, v + d, u + d + w + d + w, v + d + h, b[0], b[1], b[5], b[3], b[1], b[5], b[3], b[4], b[5], b[0], b[4], b[5], s);
			face(-1, 0, 0, u, v + d, u + d, v + d + h, b[0], b[1], b[2], b[0], b[1], b[5], b[0], b[4], b[5], b[0], b[4], b[2], s);
			face(1, 0, 0, u + d + w, v + d, u + d + w + d, v + d + h, b[3], b[1], b[5], b[3], b[1], b[2], b[3], b[4], b[2], b[3], b[4], b[5], s);
			face(0, -1, 0, u + d, v, u + d + w, v + d, b[0], b[1], b[2], b[3], b[1], b[2], b[3], b[1], b[5], b[0], b[1], b[5], s);
			face(0, 1, 0, u + d + w, v, u + d + w + w, v + d, b[0], b[4], b[5], b[3], b[4], b[5], b[3], b[4], b[2], b[0], b[4], b[2], s);
		}
		GL11.glEnd();
		GL11.glPopMatrix();
	}

	private void face(float nx, float ny, float nz, float u0, float v0, float u1, float v1, float x0, float y0, float z0,
		float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, float s)
	{
		GL11.glNormal3f(nx, ny, nz);
		GL11.glTexCoord2f(u0 / textureWidth, v1 / textureHeight);
		GL11.glVertex3f(x0 * s, y0 * s, z0 * s);
		GL11.glTexCoord2f(u1 / textureWidth, v1 / textureHeight);
		GL11.glVertex3f(x1 * s, y1 * s, z1 * s);
		GL11.glTexCoord2f(u1 / textureWidth, v0 / textureHeight);
		GL11.glVertex3f(x2 * s, y2 * s, z2 * s);
		GL11.glTexCoord2f(u0 / textureWidth, v0 / textureHeight);
		GL11.glVertex3f(x3 * s, y3 * s, z3 * s);
	}
}
