package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's button: a labelled rectangle that answers presses inside it while enabled and visible. */
public class ButtonWidget extends Gui
{
	public int id;
	public int xPosition;
	public int yPosition;
	public int width;
	public int height;
	public String displayString;
	public boolean enabled = true;
	public boolean visible = true;

	public ButtonWidget(int id, int x, int y, String text)
	{
		this(id, x, y, 200, 20, text);
	}

	public ButtonWidget(int id, int x, int y, int width, int height, String text)
	{
		this.id = id;
		this.xPosition = x;
		this.yPosition = y;
		this.width = width;
		this.height = height;
		this.displayString = text;
	}

	public void drawButton(Minecraft mc, int mouseX, int mouseY)
	{
		if (!visible)
		{
			return;
		}
		boolean hovered = mouseX >= xPosition && mouseY >= yPosition && mouseX < xPosition + width && mouseY < yPosition + height;
		// Draws flat rectangles with a dark border and a grey fill that lightens under the mouse,
		// where the game's button draws its textured image.
		drawRect(xPosition, yPosition, xPosition + width, yPosition + height, 0xFF000000);
		drawRect(xPosition + 1, yPosition + 1, xPosition + width - 1, yPosition + height - 1, !enabled ? 0xFF303030 : hovered ? 0xFF7080B0 : 0xFF707070);
		drawCenteredString(mc.fontRenderer, displayString, xPosition + width / 2, yPosition + (height - 8) / 2, enabled ? 0xE0E0E0 : 0xA0A0A0);
	}

	public boolean mousePressed(Minecraft mc, int mouseX, int mouseY)
	{
		return enabled && visible && mouseX >= xPosition && mouseY >= yPosition && mouseX < xPosition + width && mouseY < yPosition + height;
	}

	public void mouseReleased(int mouseX, int mouseY)
	{
	}
}
