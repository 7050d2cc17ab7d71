package com.google.code.ai.speech.client.code.render;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's updater of saved data from older versions: it keeps the fixers and the
 * entity kinds whose items it walks. The stand-in reads only data of its own version, so it runs none.
 */
public class DataFixer
{
	public final List<Object> fixers = new ArrayList<Object>();
	public final List<Class<?>> walkedEntities = new ArrayList<Class<?>>();

	public void addFixer(FixerCategory category, Object fixer)
	{
		fixers.add(fixer);
	}

	public void registerWalker(Class<?> entityType)
	{
		walkedEntities.add(entityType);
	}
}
