package com.google.code.ai.speech.client.code.render;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * Stand-in for the game's font renderer: text is laid out with a plain AWT font 9 units high and
 * drawn with glDrawPixels at the current screen scale. A formatting code (a section sign and a
 * character) sets the colour of the text after it to one of 16 plain colours (0-9, a-f).
 */
public class FontRenderer
{
	private static final int[] COLORS = {0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
		0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF};

	public int fontHeight = 9;

	private final int scale;
	private final Font font;
	private final FontMetrics metrics;

	public FontRenderer(int scale)
	{
		this.scale = scale;
		this.font = new Font(Font.SANS_SERIF, Font.PLAIN, 8 * scale);
		Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
		this.metrics = g.getFontMetrics(font);
		g.dispose();
	}

	private static String strip(String text)
	{
		return text == null ? "" : text.replaceAll("\u00a7.", "");
	}

	public int getStringWidth(String text)
	{
		return (metrics.stringWidth(strip(text)) + scale - 1) / scale;
	}

	public int drawString(String text, int x, int y, int color)
	{
		return drawColored(text, x, y, color, false);
	}

	public int drawStringWithShadow(String text, int x, int y, int color)
	{
		drawColored(text, x + 1, y + 1, color, true);
		return drawColored(text, x, y, color, false);
	}

	private int drawColored(String text, int x, int y, int color, boolean shadow)
	{
		String[] parts = (text == null ? "" : text).split("\u00a7", -1);
		x = draw(parts[0], x, y, shadow ? (color & 0xFCFCFC) >> 2 : color);
		for (int i = 1; i < parts.length; i++)
		{
			int code = parts[i].isEmpty() ? -1 : Character.digit(parts[i].charAt(0), 16);
			// A code that is not a hex digit, such as r, leaves the colour as it was. In the game,
			// r resets the colour, and k to o set styles, which this stub does not have.
			color = code < 0 ? color : COLORS[code];
			x = draw(parts[i].isEmpty() ? "" : parts[i].substring(1), x, y, shadow ? (color & 0xFCFCFC) >> 2 : color);
		}
		return x;
	}

	private int draw(String text, int x, int y, int color)
	{
		int width = metrics.stringWidth(text);
		if (width == 0)
		{
			return x;
		}
		int height = fontHeight * scale;
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
		g.setFont(font);
		// The alpha byte of color is dropped, so the text is always drawn opaque. The game instead
		// draws with the alpha that the colour argument gives.
		g.setColor(new java.awt.Color(color & 0xFFFFFF));
		g.drawString(text, 0, metrics.getAscent());
		g.dispose();
		ByteBuffer pixels = BufferUtils.createByteBuffer(width * height * 4);
		for (int row = height - 1; row >= 0; row--)
		{
			for (int col = 0; col < width; col++)
			{
				int argb = image.getRGB(col, row);
				pixels.put((byte)(argb >> 16)).put((byte)(argb >> 8)).put((byte)argb).put((byte)(argb >>> 24));
			}
		}
		pixels.flip();
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glRasterPos2f(x, y + fontHeight);
		GL11.glDrawPixels(width, height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
		return x + getStringWidth(text);
	}
}
