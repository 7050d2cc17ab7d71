package com.google.code.ai.speech.client.code.mc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Stand-in for the game's block state property: a name and the values it may take, in order. */
public class Property<T>
{
	private final String name;
	private final List<T> allowedValues;

	public Property(String name, Collection<T> allowedValues)
	{
		this.name = name;
		this.allowedValues = Collections.unmodifiableList(new ArrayList<T>(allowedValues));
	}

	public List<T> getAllowedValues()
	{
		return allowedValues;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
