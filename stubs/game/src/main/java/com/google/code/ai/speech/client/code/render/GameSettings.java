package com.google.code.ai.speech.client.code.render;

import java.util.Arrays;

import org.lwjgl.input.Keyboard;

/** Stand-in for the game's options: the key bindings (the game's own, then those the mods add). */
public class GameSettings
{
	public KeyBinding[] keyBindings = {
		new KeyBinding("key.forward", Keyboard.KEY_W, "key.categories.movement"),
		new KeyBinding("key.left", Keyboard.KEY_A, "key.categories.movement"),
		new KeyBinding("key.back", Keyboard.KEY_S, "key.categories.movement"),
		new KeyBinding("key.right", Keyboard.KEY_D, "key.categories.movement"),
		new KeyBinding("key.jump", Keyboard.KEY_SPACE, "key.categories.movement"),
		new KeyBinding("key.inventory", Keyboard.KEY_E, "key.categories.inventory"),
		new KeyBinding("key.chat", Keyboard.KEY_T, "key.categories.multiplayer")
	};

	/** What a mod loader does for a mod's key binding: it joins the options' list. */
	public void addKeyBinding(KeyBinding binding)
	{
		keyBindings = Arrays.copyOf(keyBindings, keyBindings.length + 1);
		keyBindings[keyBindings.length - 1] = binding;
	}

	public void setKeyBinding(KeyBinding binding, int keyCode)
	{
		binding.setKeyCode(keyCode);
	}

	// Graphics and debug options.

	/** Fancy graphics (smooth shading) or fast. */
	public boolean fancyGraphics = true;
	/** The debug screen's boxes around blocks and entities, and the entities' hit boxes (F3+B). */
	public boolean debugBoxes;
	public boolean showHitBoxes;
	/** The options under the name one of the mod's files reads them by. */
	public final GameSettings settings = this;

	public boolean isDebugBoxes()
	{
		return debugBoxes;
	}

	public boolean isShowHitBoxes()
	{
		return showHitBoxes;
	}
}
