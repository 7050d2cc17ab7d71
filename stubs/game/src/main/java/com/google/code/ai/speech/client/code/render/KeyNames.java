package com.google.code.ai.speech.client.code.render;

import org.lwjgl.input.Keyboard;

/** Stand-in for the game's key display names: the keyboard key's name. */
public class KeyNames
{
	public static String getKeyName(int keyCode)
	{
		return Keyboard.getKeyName(keyCode);
	}
}
