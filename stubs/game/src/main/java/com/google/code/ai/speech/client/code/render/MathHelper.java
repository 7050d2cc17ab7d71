package com.google.code.ai.speech.client.code.render;

import java.util.concurrent.atomic.AtomicInteger;

/** Stand-in for the game's small number helpers. */
public final class MathHelper
{
	private static final AtomicInteger NAMES = new AtomicInteger();

	private MathHelper()
	{
	}

	public static int floor(double value)
	{
		return (int) Math.floor(value);
	}

	public static int clamp(int value, int min, int max)
	{
		return value < min ? min : value > max ? max : value;
	}

	/** A name not handed out before in this run. */
	public static String generateName()
	{
		return "team" + NAMES.incrementAndGet();
	}

	// Sine and cosine of an angle in radians.

	public static float sin(float value)
	{
		return (float) Math.sin(value);
	}

	public static float cos(float value)
	{
		return (float) Math.cos(value);
	}
}
