package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's block materials: whether a block is solid and whether placing replaces it. */
public class Material
{
	public static final Material AIR = new Material(false, true);
	public static final Material ROCK = new Material(true, false);
	public static final Material GROUND = new Material(true, false);
	public static final Material WOOD = new Material(true, false);
	public static final Material SAND = new Material(true, false);
	public static final Material GLASS = new Material(true, false);
	public static final Material WATER = new Material(false, true);
	public static final Material FIRE = new Material(false, true);
	public static final Material PORTAL = new Material(false, false);
	public static final Material CIRCUITS = new Material(false, false);
	public static final Material SNOW = new Material(false, true);

	private final boolean solid;
	private final boolean replaceable;

	/**
	 * Only two flags here; the game's Material also has a map colour and liquid and light-blocking
	 * checks.
	 */
	public Material(boolean solid, boolean replaceable)
	{
		this.solid = solid;
		this.replaceable = replaceable;
	}

	public boolean isSolid()
	{
		return solid;
	}

	public boolean isReplaceable()
	{
		return replaceable;
	}
}
