/*
 * Draws one row of a key binding list and handles its clicks. Each render places a change button
 * and a reset button relative to the row and shows the current key name. The row is marked yellow
 * between > < while the screen's bindingList.selectedBinding is this binding, or red when another
 * binding uses the same key. Clicking change sets that shared selection, and clicking reset writes
 * the default key code through gameSettings, then refreshes the bindings.
 */
package com.google.code.ai.speech.client.code.render;

public class KeyBindingEntry implements ListEntry
{

	private final KeyBinding		binding;
	private final String			label;
	private final ButtonWidget		changeButton;
	private final ButtonWidget		resetButton;

	final KeyBindingScreen			screen;

	/**
	 * Both buttons start at 0,0 and the change label set here is replaced on every render, so
	 * button positions are only meaningful after a first render.
	 */
	KeyBindingEntry(KeyBindingScreen screen, KeyBinding binding)
	{
		this.screen = screen;
		this.binding = binding;
		this.label = Translator.format(binding.getKeyDescription());
		this.changeButton = new ButtonWidget(0, 0, 0, 75, 20, Translator.format(binding.getKeyDescription()));
		this.resetButton = new ButtonWidget(0, 0, 0, 50, 20, Translator.format("controls.reset"));
	}

	@Override
	public void render(int slotIndex, int x, int y, int listWidth, int slotHeight, int mx, int my, boolean isSelected)
	{
		boolean editing = this.screen.bindingList.selectedBinding == binding;
		this.screen.mc.fontRenderer.drawString(label, x + 90 - this.screen.maxListLabelWidth, y + slotHeight / 2 - this.screen.mc.fontRenderer.fontHeight / 2, 16777215);
		this.resetButton.xPosition = x + 190;
		this.resetButton.yPosition = y;
		// Reset is clickable only while the key differs from its default.
		this.resetButton.enabled = this.binding.getKeyCode() != this.binding.getDefaultKeyCode();
		this.resetButton.drawButton(this.screen.mc, mx, my);
		this.changeButton.xPosition = x + 105;
		this.changeButton.yPosition = y;
		this.changeButton.displayString = KeyNames.getKeyName(this.binding.getKeyCode());
		boolean conflicting = false;
		// Detect another binding that uses the same key
		if(this.binding.getKeyCode() != 0)
		{
			for(KeyBinding keybinding : this.screen.mc.gameSettings.keyBindings)
			{
				if(keybinding != this.binding && keybinding.getKeyCode() == this.binding.getKeyCode())
				{
					conflicting = true;
					break;
				}
			}
		}
		// Editing takes priority, so a selected row that also conflicts shows yellow, not red.
		if(editing)
		{
			this.changeButton.displayString = ChatColor.WHITE + "> " + ChatColor.YELLOW + this.changeButton.displayString + ChatColor.WHITE + " <";
		}
		else if(conflicting)
		{
			this.changeButton.displayString = ChatColor.RED + this.changeButton.displayString;
		}
		this.changeButton.drawButton(this.screen.mc, mx, my);
	}

	@Override
	public void updatePosition(int index, int x, int y)
	{
	}

	@Override
	public boolean mouseClicked(int index, int x, int y, int mouseEvent, int relativeX, int relativeY)
	{
		// Hit tests use the positions assigned in the last render, and change is tested before
		// reset.
		if(this.changeButton.mousePressed(this.screen.mc, x, y))
		{
			this.screen.bindingList.selectedBinding = binding;
			return true;
		}
		else if(this.resetButton.mousePressed(this.screen.mc, x, y))
		{
			this.screen.mc.gameSettings.setKeyBinding(binding, binding.getDefaultKeyCode());
			KeyBinding.refreshKeyBindings();
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public void mouseReleased(int slotIndex, int x, int y, int mouseEvent, int relativeX, int relativeY)
	{
		this.changeButton.mouseReleased(x, y);
		this.resetButton.mouseReleased(x, y);
	}

}
