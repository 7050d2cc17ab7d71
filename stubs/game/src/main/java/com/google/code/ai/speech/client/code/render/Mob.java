package com.google.code.ai.speech.client.code.render;

import java.util.function.BiFunction;

/**
 * Stand-in for the game's mob: a walking entity with a navigator, made by {@link #navigatorFactory}
 * (a mod hands its own in); each tick the navigator moves it along its path.
 */
public class Mob extends Entity
{
	public static BiFunction<Mob, World, PathNavigation> navigatorFactory;

	private PathNavigation navigation;

	public Mob(World world)
	{
		super(world);
	}

	public PathNavigation getNavigation()
	{
		if (navigation == null && navigatorFactory != null)
		{
			navigation = navigatorFactory.apply(this, tree);
		}
		return navigation;
	}

	@Override
	public void onUpdate()
	{
		super.onUpdate();
		if (getNavigation() != null)
		{
			navigation.tick();
		}
	}
}
