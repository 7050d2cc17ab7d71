package com.google.code.ai.speech.client.code.render;

import java.util.List;

/**
 * A part of the mod that can be switched on, with its settings. Enabling it calls
 * {@link #onEnable}; the mod's start calls {@link #onUpdate} on each game tick while it is enabled.
 */
public abstract class Module
{
	private final List settings;
	private boolean enabled;

	protected Module(String name, String description, Tab tab, Category category, List settings)
	{
		this.settings = settings;
	}

	public List getSettings()
	{
		return settings;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
		if (enabled)
		{
			onEnable();
		}
	}

	/** Gives each setting the value kept for it in {@link ConfigManager}, and tells {@link #onSettingChanged}. */
	protected void populateSettings()
	{
		for (Object each : settings)
		{
			Setting setting = (Setting)each;
			String value = ConfigManager.getInstance().getString(setting.getName(), null);
			if (value != null)
			{
				setting.setValue(value);
				onSettingChanged(setting.getName(), value);
			}
		}
	}

	public abstract void onEnable();

	public abstract void onUpdate();

	public abstract void onEvent(Event e);

	public abstract Setting getSetting(String name);

	/** Keeps the setting's value in {@link ConfigManager}. */
	public abstract void saveSetting(Setting setting);

	public abstract void onSettingChanged(String name, String value);
}
