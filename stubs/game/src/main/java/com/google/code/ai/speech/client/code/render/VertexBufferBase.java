package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's baked quad: four vertices packed as ints in a vertex format (positions
 * and UVs as float bits), its tint, the side it faces and the sprite its UVs were mapped onto.
 */
public class VertexBufferBase
{
	protected int[] vertexData;
	public final int tintIndex;
	public EnumFacing face;
	public VertexFormat2 format;
	public boolean applyDiffuseLighting = true;

	private final TransformMatrix transform;

	public VertexBufferBase(int[] vertexData, int tintIndex, EnumFacing face, TransformMatrix transform)
	{
		this.vertexData = vertexData;
		this.tintIndex = tintIndex;
		this.face = face;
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

	/** After the vertices changed: the side is taken from them again. */
	protected void updateVertexData()
	{
		face = VertexUtil.getFacingFromVertexData(vertexData);
	}
}
