package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's baked quad: four vertices packed as ints in a vertex format (positions
 * and UVs as float bits), its tint and the sprite its UVs were mapped onto (the side it faces is
 * not kept).
 */
public class VertexBufferBase
{
	protected int[] vertexData;
	public final int tintIndex;
	public VertexFormat2 format;
	public boolean applyDiffuseLighting = true;

	private final TransformMatrix transform;

	public VertexBufferBase(int[] vertexData, int tintIndex, EnumFacing face, TransformMatrix transform)
	{
		this.vertexData = vertexData;
		this.tintIndex = tintIndex;
		this.transform = transform;
	}

	public int[] getVertexData()
	{
		return vertexData;
	}

	public TransformMatrix getTransform()
	{
		return transform;
	}

	/** After the vertices changed (the game takes their side again; the stand-in keeps none). */
	protected void updateVertexData()
	{
	}
}
