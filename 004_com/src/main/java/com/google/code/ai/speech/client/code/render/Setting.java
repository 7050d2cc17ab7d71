package com.google.code.ai.speech.client.code.render;

/** A setting of a module: the text shown for it and the name its value is kept under in {@link ConfigManager}. */
public abstract class Setting
{
	private final String text;
	private String name;

	protected Setting(String text)
	{
		this.text = text;
		this.name = text;
	}

	public String getText()
	{
		return text;
	}

	public String getName()
	{
		return name;
	}

	public Setting setName(String name)
	{
		this.name = name;
		return this;
	}

	/** Takes the value as it is kept in the settings file. */
	public abstract void setValue(String value);
}
