package com.google.code.ai.speech.client.code.render;

import java.util.Objects;

/** Stand-in for the game's shown name of a team: a text, equal to another with the same text. */
public class Position
{
	private final String text;

	public Position(String text)
	{
		this.text = text;
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof Position && Objects.equals(((Position) o).text, text);
	}

	@Override
	public int hashCode()
	{
		return Objects.hashCode(text);
	}

	@Override
	public String toString()
	{
		return text;
	}
}
