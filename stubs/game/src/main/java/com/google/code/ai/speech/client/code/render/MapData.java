package com.google.code.ai.speech.client.code.render;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the game's data of one drawn map: its scale and the decorations shown on it. */
public class MapData
{
	public byte scale;
	public Map<String, MapDecoration> decorations = new LinkedHashMap<String, MapDecoration>();
}
