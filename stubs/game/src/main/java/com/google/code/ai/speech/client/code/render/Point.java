package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's point of a click or hit (also the source handed to an entity that is destroyed). */
public class Point
{
	public final double x;
	public final double y;

	public Point(double x, double y)
	{
		this.x = x;
		this.y = y;
	}
}
