package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's chat text component: a line of text. */
public class ChatComponent
{
	private final String text;

	public ChatComponent(String text)
	{
		this.text = text;
	}

	public String getText()
	{
		return text;
	}

	@Override
	public String toString()
	{
		return text;
	}
}
