package com.google.code.ai.speech.client.code.render;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Stand-in for the game's translation table: keys are looked up in {@code /lang/en_us.lang} on the
 * class path; a key that is not there is given back as it is, with the arguments formatted in.
 */
public class Translator
{
	private static final Properties TABLE = new Properties();

	static
	{
		try (InputStream in = Translator.class.getResourceAsStream("/lang/en_us.lang"))
		{
			if (in != null)
			{
				TABLE.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			}
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public static String format(String key, Object... args)
	{
		return String.format(TABLE.getProperty(key, key), args);
	}
}
