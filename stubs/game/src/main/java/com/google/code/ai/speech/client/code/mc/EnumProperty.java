package com.google.code.ai.speech.client.code.mc;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Stand-in for the game's block state property over an enum: the constants the filter lets through. */
public class EnumProperty<T extends Enum<T>> extends Property<T>
{
	protected EnumProperty(String name, List<T> values)
	{
		super(name, values);
	}

	public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> type, Predicate<T> filter)
	{
		List<T> values = new ArrayList<T>();
		for (T value : type.getEnumConstants())
		{
			if (filter.test(value))
			{
				values.add(value);
			}
		}
		return new EnumProperty<T>(name, values);
	}
}
