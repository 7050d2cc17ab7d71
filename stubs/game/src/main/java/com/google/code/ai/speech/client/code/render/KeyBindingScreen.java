package com.google.code.ai.speech.client.code.render;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

/**
 * Stand-in for the game's controls screen: one {@link KeyBindingEntry} row per key binding of the
 * options; a click on a row's key button selects its binding, and the next key pressed is bound to
 * it (Escape unbinds it). Escape with nothing selected goes back to the parent screen. The rows
 * are made by {@link #rowFactory}, which a mod sets at its start (the game's own row is not here).
 */
public class KeyBindingScreen extends GuiScreen
{
	/** The rows and the binding waiting for its key. */
	public static class BindingList
	{
		public KeyBinding selectedBinding;
		final List<ListEntry> entries = new ArrayList<ListEntry>();
	}

	/** Makes the row of a binding; set by a mod at its start. */
	public static BiFunction<KeyBindingScreen, KeyBinding, ListEntry> rowFactory;

	private static final int TOP = 24;
	private static final int SLOT_HEIGHT = 18;

	public BindingList bindingList;
	public int maxListLabelWidth;

	private final GuiScreen parent;
	private final GameSettings options;

	public KeyBindingScreen(GuiScreen parent, GameSettings options)
	{
		this.parent = parent;
		this.options = options;
	}

	@Override
	protected void init()
	{
		bindingList = new BindingList();
		maxListLabelWidth = 0;
		for (KeyBinding binding : rowFactory == null ? new KeyBinding[0] : options.keyBindings)
		{
			bindingList.entries.add(rowFactory.apply(this, binding));
			maxListLabelWidth = Math.max(maxListLabelWidth, fontRenderer.getStringWidth(Translator.format(binding.getKeyDescription())));
		}
		buttonList.clear();
		buttonList.add(new ButtonWidget(200, width / 2 - 100, height - 24, "Done"));
	}

	private int rowX()
	{
		return width / 2 - 155;
	}

	@Override
	protected void drawScreen(int mouseX, int mouseY, float partialTicks)
	{
		drawDefaultBackground();
		drawCenteredString(fontRenderer, "Controls", width / 2, 8, 0xFFFFFF);
		for (int i = 0; i < bindingList.entries.size(); i++)
		{
			bindingList.entries.get(i).render(i, rowX(), TOP + i * SLOT_HEIGHT, 310, SLOT_HEIGHT, mouseX, mouseY, false);
		}
	}

	@Override
	protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
	{
		int index = (mouseY - TOP) / SLOT_HEIGHT;
		if (mouseY >= TOP && index < bindingList.entries.size())
		{
			bindingList.entries.get(index).mouseClicked(index, mouseX, mouseY, mouseButton, mouseX - rowX(), mouseY - TOP - index * SLOT_HEIGHT);
		}
	}

	@Override
	protected void mouseReleased(int mouseX, int mouseY, int state)
	{
		for (int i = 0; i < bindingList.entries.size(); i++)
		{
			bindingList.entries.get(i).mouseReleased(i, mouseX, mouseY, state, mouseX - rowX(), mouseY - TOP - i * SLOT_HEIGHT);
		}
	}

	@Override
	protected void keyTyped(char typedChar, int keyCode)
	{
		if (bindingList.selectedBinding != null)
		{
			options.setKeyBinding(bindingList.selectedBinding, keyCode == 1 ? 0 : keyCode);
			bindingList.selectedBinding = null;
			KeyBinding.refreshKeyBindings();
		}
		else if (keyCode == 1)
		{
			mc.displayGuiScreen(parent);
		}
	}

	@Override
	protected void actionPerformed(ButtonWidget button)
	{
		if (button.id == 200)
		{
			mc.displayGuiScreen(parent);
		}
	}
}
