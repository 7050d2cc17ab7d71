package com.google.code.ai.speech.client.code.render;

import org.lwjgl.opengl.GL11;

/** Stand-in for the game's vertex element types: the size of one component and its GL type. */
public enum ElementType
{
	FLOAT(4, GL11.GL_FLOAT),
	UBYTE(1, GL11.GL_UNSIGNED_BYTE),
	BYTE(1, GL11.GL_BYTE),
	SHORT(2, GL11.GL_SHORT);

	private final int size;
	private final int glConstant;

	ElementType(int size, int glConstant)
	{
		this.size = size;
		this.glConstant = glConstant;
	}

	public int getSize()
	{
		return size;
	}

	public int getGlConstant()
	{
		return glConstant;
	}
}
