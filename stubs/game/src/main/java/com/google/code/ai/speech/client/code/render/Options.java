package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's settings of placing a template: rotation, mirror, the box outside which
 * nothing is placed, and a block that is left out (not placed) when blocks are ignored.
 */
public class Options
{
	private Rotation rotation = Rotation.NONE;
	private Mirror mirror = Mirror.NONE;
	private Box3D bounds;
	private boolean ignoreBlocks;
	private Block replacement;

	public Options setRotation(Rotation rotation)
	{
		this.rotation = rotation;
		return this;
	}

	public Rotation getRotation()
	{
		return rotation;
	}

	public Options setMirror(Mirror mirror)
	{
		this.mirror = mirror;
		return this;
	}

	public Mirror getMirror()
	{
		return mirror;
	}

	public Options setBounds(Box3D bounds)
	{
		this.bounds = bounds;
		return this;
	}

	public Box3D getBounds()
	{
		return bounds;
	}

	public Options setIgnoreBlocks(boolean ignoreBlocks)
	{
		this.ignoreBlocks = ignoreBlocks;
		return this;
	}

	public boolean isIgnoreBlocks()
	{
		return ignoreBlocks;
	}

	public Options setReplacement(Block replacement)
	{
		this.replacement = replacement;
		return this;
	}

	public Block getReplacement()
	{
		return replacement;
	}
}
