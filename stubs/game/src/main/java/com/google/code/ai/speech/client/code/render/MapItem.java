package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's filled map item: a stack's damage is its map's number, and the map's data
 * is kept by the world under {@code map_<number>}.
 */
public class MapItem extends BaseBehavior
{
	/** The data of the stack's map in this world, or null if the world has none. */
	public MapData getMapData(ItemStack stack, World world)
	{
		return world.getMapData("map_" + stack.getDamage());
	}
}
