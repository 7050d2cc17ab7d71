package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's chat formatting codes: a section sign and a code character. */
public enum ChatColor
{
	RED('c'), YELLOW('e'), WHITE('f');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "\u00a7" + code;
	}
}
