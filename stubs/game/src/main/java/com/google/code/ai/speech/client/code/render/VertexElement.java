package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's vertex format element: a usage with a number of components of one type.
 * The index tells apart elements of the same usage (the texture unit of a UV element).
 */
public class VertexElement
{
	private final int index;
	private final ElementType type;
	private final ElementUsage usage;
	private final int elementCount;

	public VertexElement(int index, ElementType type, ElementUsage usage, int elementCount)
	{
		this.index = index;
		this.type = type;
		this.usage = usage;
		this.elementCount = elementCount;
	}

	public int getIndex()
	{
		return index;
	}

	public ElementType getType()
	{
		return type;
	}

	public ElementUsage getUsage()
	{
		return usage;
	}

	public int getElementCount()
	{
		return elementCount;
	}

	/** Bytes taken in a vertex. */
	public int getSize()
	{
		return type.getSize() * elementCount;
	}
}
