package com.google.code.ai.speech.client.code.render;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's rules of a world, each a name with a true/false value. */
public class GameRules
{
	private final Map<String, Boolean> rules = new HashMap<String, Boolean>();

	public GameRules()
	{
		rules.put("doEntityDrops", true);
	}

	public boolean getBoolean(String name)
	{
		return Boolean.TRUE.equals(rules.get(name));
	}
}
