package net.minecraft.src;

/**
 * Stand-in for the game's graphics settings of its shader add-on: whether shaders are on. With
 * shaders on, buffers are drawn through the vertex streamer and the custom vertex formats are used.
 */
public class Config
{
	public static boolean shaders;

	public static boolean isVertexStreamingEnabled()
	{
		return shaders;
	}
}
