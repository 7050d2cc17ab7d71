package com.google.code.ai.speech.client.code.render;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * The mod's settings, kept as name=value lines in {@code config/mod-settings.properties} of the
 * game's folder (of the working folder while no game runs); each change is written at once.
 */
public class ConfigManager
{
	private static ConfigManager instance;

	private final File file;
	private final Properties values = new Properties();

	private ConfigManager(File file)
	{
		this.file = file;
		load();
	}

	/** The settings of the running game's folder. */
	public static ConfigManager getInstance()
	{
		Minecraft game = Minecraft.getMinecraft();
		File file = new File(game == null ? new File(".") : game.mcDataDir, "config/mod-settings.properties");
		if (instance == null || !instance.file.equals(file))
		{
			instance = new ConfigManager(file);
		}
		return instance;
	}

	/** Reads the file again (the values in memory are dropped). */
	public void load()
	{
		values.clear();
		if (file.isFile())
		{
			try (InputStream in = new FileInputStream(file))
			{
				values.load(in);
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
	}

	public String getString(String name, String defaultValue)
	{
		return values.getProperty(name, defaultValue);
	}

	public void setValue(String name, String value)
	{
		values.setProperty(name, value);
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file))
		{
			values.store(out, null);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
