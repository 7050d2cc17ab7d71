/*
 * Returns the one configuration it was built with, whatever logger name is asked for.
 */
package com.google.code.ultralog.configuration;

/**
 * Simple implementation of logger configuration provider
 */
public class SimpleLoggerConfigurationProvider implements
		LoggerConfigurationProvider {

	/**
	 * Configuration
	 */
	private final LoggerConfiguration loggerConfiguration;

	/**
	 * Constructs SimpleLoggerConfigurationProvider
	 * 
	 * @param loggerConfiguration
	 *            logger configuration
	 */
	public SimpleLoggerConfigurationProvider(
			final LoggerConfiguration loggerConfiguration) {
	    if (loggerConfiguration == null) {
            throw new IllegalArgumentException("Logger configuration is null");
        }
	    
		this.loggerConfiguration = loggerConfiguration;
	}

	@Override
	public LoggerConfiguration getConfiguration(String loggerName) {
		// loggerName is not examined, so every name, including null, gets the same configuration.
		return this.loggerConfiguration;
	}
}
