/*
 * Equality here compares text only, unlike the game, which also compares style and siblings.
 */
package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's plain text component. */
public class TextComponent extends ChatComponent
{
	public TextComponent(String text)
	{
		super(text);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof ChatComponent && String.valueOf(((ChatComponent) o).getText()).equals(getText());
	}

	@Override
	public int hashCode()
	{
		return String.valueOf(getText()).hashCode();
	}
}
