package com.google.code.ai.speech.client.code.render;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's registry of potion kinds. */
public final class Categories
{
	private static final Map<String, Key> BY_NAME = new HashMap<String, Key>();

	/**
	 * No empty potion type is registered here, unlike the game's table, which has one.
	 */
	public static final Key WATER = register("water");
	public static final Key MUNDANE = register("mundane");
	public static final Key THICK = register("thick");
	public static final Key AWKWARD = register("awkward");
	public static final Key NIGHT_VISION = register("night_vision");
	public static final Key LONG_NIGHT_VISION = register("long_night_vision");
	public static final Key INVISIBILITY = register("invisibility");
	public static final Key LONG_INVISIBILITY = register("long_invisibility");
	public static final Key LEAPING = register("leaping");
	public static final Key LONG_LEAPING = register("long_leaping");
	public static final Key STRONG_LEAPING = register("strong_leaping");
	public static final Key FIRE_RESISTANCE = register("fire_resistance");
	public static final Key LONG_FIRE_RESISTANCE = register("long_fire_resistance");
	public static final Key SWIFTNESS = register("swiftness");
	public static final Key LONG_SWIFTNESS = register("long_swiftness");
	public static final Key STRONG_SWIFTNESS = register("strong_swiftness");
	public static final Key SLOWNESS = register("slowness");
	public static final Key LONG_SLOWNESS = register("long_slowness");
	public static final Key WATER_BREATHING = register("water_breathing");
	public static final Key LONG_WATER_BREATHING = register("long_water_breathing");
	public static final Key HEALING = register("healing");
	public static final Key STRONG_HEALING = register("strong_healing");
	public static final Key HARMING = register("harming");
	public static final Key STRONG_HARMING = register("strong_harming");
	public static final Key POISON = register("poison");
	public static final Key LONG_POISON = register("long_poison");
	public static final Key STRONG_POISON = register("strong_poison");
	public static final Key REGENERATION = register("regeneration");
	public static final Key LONG_REGENERATION = register("long_regeneration");
	public static final Key STRONG_REGENERATION = register("strong_regeneration");
	public static final Key STRENGTH = register("strength");
	public static final Key LONG_STRENGTH = register("long_strength");
	public static final Key STRONG_STRENGTH = register("strong_strength");
	public static final Key WEAKNESS = register("weakness");
	public static final Key LONG_WEAKNESS = register("long_weakness");

	private Categories()
	{
	}

	private static Key register(String name)
	{
		Key key = new Key(name);
		BY_NAME.put(name, key);
		return key;
	}

	/** The potion kind of this name, or null. */
	public static Key byName(String name)
	{
		// An unregistered name gives null here, while the game's potion registry falls back to its
		// empty potion type.
		return BY_NAME.get(name);
	}
}
