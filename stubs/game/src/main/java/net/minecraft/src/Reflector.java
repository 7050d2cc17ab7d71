package net.minecraft.src;

import java.lang.reflect.Method;

/**
 * Stand-in for the shader add-on's calls into other mods found by reflection: the hooks a mod
 * loader gives each vertex element before and after a draw. None is installed in the stand-in game,
 * so {@code exists()} answers false for both.
 */
public class Reflector
{
	public static final Reflector usagePreDraw = new Reflector(null);
	public static final Reflector usagePostDraw = new Reflector(null);

	private final Method method;

	public Reflector(Method method)
	{
		this.method = method;
	}

	public boolean exists()
	{
		return method != null;
	}

	public static void callVoid(Object target, Reflector hook, Object... args)
	{
		try
		{
			hook.method.invoke(target, args);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
