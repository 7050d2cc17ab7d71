package com.google.code.ai.speech.client.code.render;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's key binding: a description, a default and a current key code, and the
 * presses counted while no screen is open ({@link #isPressed} takes one).
 */
public class KeyBinding
{
	private static final List<KeyBinding> ALL = new ArrayList<KeyBinding>();
	private static final Map<Integer, KeyBinding> BY_CODE = new HashMap<Integer, KeyBinding>();

	private final String description;
	private final int defaultKeyCode;
	private int keyCode;
	private int pressTime;

	public KeyBinding(String description, int keyCode, String category)
	{
		this.description = description;
		this.defaultKeyCode = keyCode;
		this.keyCode = keyCode;
		ALL.add(this);
		BY_CODE.put(keyCode, this);
	}

	public String getKeyDescription()
	{
		return description;
	}

	public int getKeyCode()
	{
		return keyCode;
	}

	public int getDefaultKeyCode()
	{
		return defaultKeyCode;
	}

	public void setKeyCode(int keyCode)
	{
		this.keyCode = keyCode;
	}

	/** Answers true once for each press counted since the last call. */
	public boolean isPressed()
	{
		if (pressTime == 0)
		{
			return false;
		}
		pressTime--;
		return true;
	}

	/** The game counts a press of the key bound to {@code keyCode}. */
	public static void onTick(int keyCode)
	{
		KeyBinding binding = BY_CODE.get(keyCode);
		if (binding != null && keyCode != 0)
		{
			binding.pressTime++;
		}
	}

	public static void refreshKeyBindings()
	{
		BY_CODE.clear();
		for (KeyBinding binding : ALL)
		{
			BY_CODE.put(binding.keyCode, binding);
		}
	}
}
