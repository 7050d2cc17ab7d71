package com.google.code.ai.speech.client.code.render;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's vertex format: elements laid one after another in each vertex, in the
 * order they were added. Offsets and sizes are in bytes. The UV element of a texture unit is found
 * as {@link #getUvOffset} and, under the names other callers use, {@link #hasElement} and
 * {@link #getElementOffset}.
 */
public class VertexFormat2
{
	private final List<VertexElement> elements = new ArrayList<VertexElement>();
	private final List<Integer> offsets = new ArrayList<Integer>();
	private int vertexSize;

	public VertexFormat2 addElement(VertexElement element)
	{
		elements.add(element);
		offsets.add(vertexSize);
		vertexSize += element.getSize();
		return this;
	}

	public void clear()
	{
		elements.clear();
		offsets.clear();
		vertexSize = 0;
	}

	public List<VertexElement> getElements()
	{
		return elements;
	}

	public int getElementCount()
	{
		return elements.size();
	}

	public VertexElement getElement(int i)
	{
		return elements.get(i);
	}

	/** The offset of the {@code i}-th element. */
	public int getOffset(int i)
	{
		return offsets.get(i);
	}

	public int getVertexSize()
	{
		return vertexSize;
	}

	public int getStride()
	{
		return vertexSize;
	}

	/** The vertex size in ints. */
	public int getIntegerSize()
	{
		return vertexSize / 4;
	}

	public boolean hasNormal()
	{
		return find(ElementUsage.NORMAL, -1) >= 0;
	}

	/** The offset of the normal, or -1. */
	public int getNormalOffset()
	{
		int i = find(ElementUsage.NORMAL, -1);
		return i < 0 ? -1 : offsets.get(i);
	}

	/** The offset of the UV element of texture unit {@code index}, or -1. */
	public int getUvOffset(int index)
	{
		int i = find(ElementUsage.UV, index);
		return i < 0 ? -1 : offsets.get(i);
	}

	/** Whether there is a UV element of texture unit {@code index}. */
	public boolean hasElement(int index)
	{
		return find(ElementUsage.UV, index) >= 0;
	}

	public int getElementOffset(int index)
	{
		return getUvOffset(index);
	}

	int find(ElementUsage usage, int index)
	{
		for (int i = 0; i < elements.size(); i++)
		{
			VertexElement element = elements.get(i);
			if (element.getUsage() == usage && (index < 0 || element.getIndex() == index))
			{
				return i;
			}
		}
		return -1;
	}
}
