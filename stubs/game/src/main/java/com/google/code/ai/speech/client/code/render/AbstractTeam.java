/*
 * Each getter and setter reads or writes one field directly, with no check or notice to anyone
 * else; the three rule setters return the team so calls can be chained.
 */
package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's team: a name, a shown name, colour, format, a percentage and three rules.
 * The fields hold the current values (the "default" ones a new team starts with).
 */
public abstract class AbstractTeam
{
	protected final String name;
	protected Position defaultDisplayName;
	protected TeamColor defaultColor;
	protected TeamFormat defaultFormat;
	protected float defaultPercent;
	protected boolean defaultAllowFriendlyFire = true;
	protected boolean defaultSeeFriendlyInvisibles = true;
	protected boolean defaultNameTagsVisible = true;

	protected AbstractTeam(String name, Position displayName, TeamColor color, TeamFormat format)
	{
		this.name = name;
		this.defaultDisplayName = displayName;
		this.defaultColor = color;
		this.defaultFormat = format;
	}

	public String getName()
	{
		return name;
	}

	public Position getDisplayName()
	{
		return defaultDisplayName;
	}

	public void setDisplayName(Position displayName)
	{
		defaultDisplayName = displayName;
	}

	public TeamColor getColor()
	{
		return defaultColor;
	}

	public void setColor(TeamColor color)
	{
		defaultColor = color;
	}

	public TeamFormat getFormat()
	{
		return defaultFormat;
	}

	public void setFormat(TeamFormat format)
	{
		defaultFormat = format;
	}

	public float getPercent()
	{
		return defaultPercent;
	}

	public void setPercent(float percent)
	{
		defaultPercent = percent;
	}

	public AbstractTeam setAllowFriendlyFire(boolean value)
	{
		defaultAllowFriendlyFire = value;
		return this;
	}

	public AbstractTeam setSeeFriendlyInvisibles(boolean value)
	{
		defaultSeeFriendlyInvisibles = value;
		return this;
	}

	public AbstractTeam setNameTagsVisible(boolean value)
	{
		defaultNameTagsVisible = value;
		return this;
	}
}
