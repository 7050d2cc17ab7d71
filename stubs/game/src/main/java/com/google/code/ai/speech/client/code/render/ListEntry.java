package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's row of a list of entries (as in the controls screen). */
public interface ListEntry
{
	void render(int slotIndex, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean isSelected);

	void updatePosition(int index, int x, int y);

	boolean mouseClicked(int index, int x, int y, int mouseEvent, int relativeX, int relativeY);

	void mouseReleased(int index, int x, int y, int mouseEvent, int relativeX, int relativeY);
}
