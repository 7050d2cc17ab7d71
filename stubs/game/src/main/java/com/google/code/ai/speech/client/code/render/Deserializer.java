package com.google.code.ai.speech.client.code.render;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's template manager: the templates a loaded structure piece may ask for, by name. */
public class Deserializer
{
	private final Map<String, Board> boards = new HashMap<String, Board>();

	public void put(String name, Board board)
	{
		boards.put(name, board);
	}

	public Board get(String name)
	{
		return boards.get(name);
	}
}
