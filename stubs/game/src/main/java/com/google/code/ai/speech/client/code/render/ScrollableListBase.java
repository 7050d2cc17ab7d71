package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's list of slots: rows of {@code slotHeight} between {@code top} and
 * {@code bottom}, 220 wide and centred. Like the game's list it reads the mouse while it draws: a
 * press of the left button on a row calls {@link #elementClicked} (a second press on the same row
 * within 250 ms is a double click).
 */
public abstract class ScrollableListBase extends Gui
{
	protected final Minecraft mc;
	protected int width;
	protected int top;
	protected int bottom;
	protected final int slotHeight;
	protected int amountScrolled;
	private boolean pressHandled;
	private int lastClicked = -1;
	private long lastClickTime;

	public ScrollableListBase(Minecraft mc, int width, int height, int top, int bottom, int slotHeight)
	{
		this.mc = mc;
		this.width = width;
		this.top = top;
		this.bottom = bottom;
		this.slotHeight = slotHeight;
	}

	protected abstract int getSize();

	protected abstract void elementClicked(int index, boolean doubleClick, int mouseX, int mouseY);

	protected abstract boolean isSelected(int index);

	protected abstract void drawBackground();

	protected abstract void drawSlot(int index, int x, int y, int slotHeight, int mouseX, int mouseY);

	public void registerScrollButtons(int scrollUpButtonId, int scrollDownButtonId)
	{
	}

	/** {@link #registerScrollButtons} under the name one of the mod's files uses. */
	public void setSlotMargin(int scrollUpButtonId, int scrollDownButtonId)
	{
		registerScrollButtons(scrollUpButtonId, scrollDownButtonId);
	}

	/** The row under a point, or -1. */
	public int getSlotIndexFromScreenCoords(int x, int y)
	{
		int relative = y - top - 4 + amountScrolled;
		int index = relative < 0 ? -1 : relative / slotHeight;
		boolean inside = x >= width / 2 - 110 && x < width / 2 + 110 && y >= top && y < bottom;
		return inside && index < getSize() ? index : -1;
	}

	public void drawScreen(int mouseX, int mouseY, float partialTicks)
	{
		if (mc.isMouseButtonDown(0))
		{
			if (!pressHandled)
			{
				pressHandled = true;
				int index = getSlotIndexFromScreenCoords(mouseX, mouseY);
				if (index >= 0)
				{
					long now = System.currentTimeMillis();
					boolean doubleClick = index == lastClicked && now - lastClickTime < 250L;
					elementClicked(index, doubleClick, mouseX, mouseY);
					lastClicked = index;
					lastClickTime = now;
				}
			}
		}
		else
		{
			pressHandled = false;
		}
		drawBackground();
		int left = width / 2 - 110;
		for (int index = 0; index < getSize(); index++)
		{
			int y = top + 4 + index * slotHeight - amountScrolled;
			if (y + slotHeight - 4 < top || y > bottom)
			{
				continue;
			}
			if (isSelected(index))
			{
				drawRect(left, y - 2, left + 220, y + slotHeight - 2, 0xFF808080);
				drawRect(left + 1, y - 1, left + 219, y + slotHeight - 3, 0xFF000000);
			}
			drawSlot(index, left, y, slotHeight - 4, mouseX, mouseY);
		}
	}

	public void onGuiClosed()
	{
	}
}
