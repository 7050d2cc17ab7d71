package net.minecraft.src;

/** Stand-in for the shader add-on's render settings, under the name one of the mod's files uses ({@link Config}). */
public class RenderConfig
{
	public static boolean useCustomVertexFormats()
	{
		return Config.shaders;
	}
}
