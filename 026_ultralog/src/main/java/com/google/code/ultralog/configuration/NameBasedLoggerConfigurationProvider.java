/*
 * Chooses a logger configuration by the longest registered dotted prefix of the logger name and
 * falls back to a default when none matches. The constructor pairs the prefix array and the
 * configuration array by index into a map. getConfiguration then strips trailing name segments one
 * at a time until a map key matches.
 */
package com.google.code.ultralog.configuration;

import java.util.HashMap;
import java.util.Map;

/**
 * Name based logger configuration provider
 */
public class NameBasedLoggerConfigurationProvider implements
		LoggerConfigurationProvider {

	/**
	 * Logger configurations
	 */
	private final Map<String, LoggerConfiguration> configurations;

	/**
	 * Default logger configuration
	 */
	private final LoggerConfiguration defaultLoggerConfiguation;

	/**
	 * Constructs NameBasedLoggerConfigurationProvider
	 * 
	 * @param defaultLoggerConfiguration
	 *            default logger configuration
	 * @param loggerNamePrefixes
	 *            list of logger name prefixes
	 * @param loggerConfigurations
	 *            list of logger configuration
	 */
	public NameBasedLoggerConfigurationProvider(
			final LoggerConfiguration defaultLoggerConfiguration,
			final String[] loggerNamePrefixes,
			final LoggerConfiguration[] loggerConfigurations) {
		if (defaultLoggerConfiguration == null) {
			throw new IllegalArgumentException("Default logger configuration is null");
		}

		if (loggerNamePrefixes == null) {
			throw new IllegalArgumentException("Logger name prefixes is null");
		}

		if (loggerConfigurations == null) {
			throw new IllegalArgumentException("Logger configurations is null");
		}

		this.defaultLoggerConfiguation = defaultLoggerConfiguration;

		final int loggerNamePrefixesCount = loggerNamePrefixes.length;
		final int loggerConfigurationsCount = loggerConfigurations.length;

		// The two arrays are paired by position, so prefixes[i] maps to configurations[i] and the
		// counts must be equal.
		if (loggerNamePrefixesCount != loggerConfigurationsCount) {
			throw new IllegalArgumentException(
					"Logger name prefixes count ("
							+ loggerNamePrefixesCount
							+ ") is not the same as logger configurations count ("
							+ loggerConfigurationsCount + ")");
		}

		this.configurations = new HashMap<String, LoggerConfiguration>();

		for (int i = 0; i < loggerNamePrefixesCount; i++) {
			final String prefix = loggerNamePrefixes[i];
			final LoggerConfiguration configuration = loggerConfigurations[i];

			if (prefix == null) {
				throw new IllegalArgumentException(
						"Logger name prefix #" + i + " is null");
			}

			if (configuration == null) {
				throw new IllegalArgumentException(
						"Logger configuration #" + i + " is null");
			}

			// A repeated prefix is rejected here instead of replacing the earlier entry.
			if (this.configurations.containsKey(prefix)) {
				throw new IllegalArgumentException(
						"Duplicate logger name prefix: " + prefix);
			}

			this.configurations.put(prefix, configuration);
		}
	}

	@Override
	public LoggerConfiguration getConfiguration(final String loggerName) {
		if (loggerName == null) {
			throw new IllegalArgumentException("Logger name is null");
		}

		String name = loggerName;

		// For "com.foo.Bar" the loop tries "com.foo.Bar", then "com.foo", then "com", and returns
		// the default if none of them is a key. Matching works on whole segments, so a key
		// "com.fo" never matches. An empty logger name goes straight to the default.
		while (!name.isEmpty()) {
			final LoggerConfiguration configuration = this.configurations
					.get(name);

			if (configuration != null) {
				return configuration;
			}

			final int dotIndex = name.lastIndexOf('.');
			
			if (dotIndex >= 0) {
				name = name.substring(0, dotIndex);
			} else {
				// A name with no dot is the last segment, and after it the empty string ends the
				// loop.
				name = "";
			}
		}

		return this.defaultLoggerConfiguation;
	}
}
