/*
 * Text is edited only at its end here, with Backspace (LWJGL key code 14) dropping the last
 * character, where the game's field also keeps a movable cursor and a selection and handles the
 * arrow, Delete and clipboard keys.
 */
package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's one-line text field: while focused and enabled it takes printable
 * characters at the end of its text (up to {@link #maxStringLength}) and Backspace removes the last
 * one; a click inside focuses it, a click outside unfocuses it.
 */
public class GuiTextField extends Gui
{
	public int xPosition;
	public int yPosition;
	public int width;
	public int height;
	public int maxStringLength = 32;

	private final FontRenderer fontRenderer;
	private String text = "";
	private boolean focused;
	private boolean enabled = true;
	private int cursorCounter;

	public GuiTextField(int id, FontRenderer fontRenderer, int x, int y, int width, int height)
	{
		this.fontRenderer = fontRenderer;
		this.xPosition = x;
		this.yPosition = y;
		this.width = width;
		this.height = height;
	}

	public String getText()
	{
		return text;
	}

	public void setFocused(boolean focused)
	{
		this.focused = focused;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public void updateCursorCounter()
	{
		cursorCounter++;
	}

	public void tick()
	{
		updateCursorCounter();
	}

	public void mouseClicked(int mouseX, int mouseY, int mouseButton)
	{
		focused = mouseX >= xPosition && mouseX < xPosition + width && mouseY >= yPosition && mouseY < yPosition + height;
	}

	public boolean textboxKeyTyped(char typedChar, int keyCode)
	{
		if (!focused || !enabled)
		{
			return false;
		}
		if (keyCode == 14)
		{
			if (text.length() > 0)
			{
				text = text.substring(0, text.length() - 1);
			}
			return true;
		}
		if (typedChar >= ' ' && typedChar != 127 && typedChar != '\u00a7')
		{
			if (text.length() < maxStringLength)
			{
				text += typedChar;
			}
			return true;
		}
		return false;
	}

	public boolean keyTyped(char typedChar, int keyCode)
	{
		return textboxKeyTyped(typedChar, keyCode);
	}

	public void drawTextBox()
	{
		drawRect(xPosition - 1, yPosition - 1, xPosition + width + 1, yPosition + height + 1, 0xFFA0A0A0);
		drawRect(xPosition, yPosition, xPosition + width, yPosition + height, 0xFF000000);
		String shown = text + (focused && enabled && cursorCounter / 6 % 2 == 0 ? "_" : "");
		fontRenderer.drawStringWithShadow(shown, xPosition + 4, yPosition + (height - 8) / 2, enabled ? 0xE0E0E0 : 0x707070);
	}
}
