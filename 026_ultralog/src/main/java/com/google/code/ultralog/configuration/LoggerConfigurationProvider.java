package com.google.code.ultralog.configuration;

/**
 * Logger configuration provider
 * 
 */
public interface LoggerConfigurationProvider {

	/**
	 * Returns logger configuration by logger name
	 * 
	 * @param loggerName
	 *            logger name
	 * @return logger configuration
	 */
	LoggerConfiguration getConfiguration(String loggerName);

}
