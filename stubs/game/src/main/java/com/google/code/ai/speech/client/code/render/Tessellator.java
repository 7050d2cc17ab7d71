package com.google.code.ai.speech.client.code.render;

import java.util.function.Consumer;

/**
 * Stand-in for the game's tessellator: the one shared {@link BufferBuilder}, and {@link #draw}, which
 * hands the filled buffer to the drawer that the mod's start sets ({@link #setDrawer}) and empties it.
 */
public class Tessellator
{
	private static final Tessellator INSTANCE = new Tessellator();
	private static Consumer<BufferBuilder> drawer;

	private final BufferBuilder buffer = new BufferBuilder(0x20000);

	public static Tessellator getInstance()
	{
		return INSTANCE;
	}

	public static void setDrawer(Consumer<BufferBuilder> bufferDrawer)
	{
		drawer = bufferDrawer;
	}

	public BufferBuilder getBuffer()
	{
		return buffer;
	}

	public void draw()
	{
		if (drawer != null)
		{
			drawer.accept(buffer);
		}
		buffer.reset();
	}
}
