package com.google.code.ultralog.configuration;

import com.google.code.ultralog.writer.LogRecordWriter;

/**
 * Logger configuration
 */
public interface LoggerConfiguration {

	/**
	 * Returns minimum logging level
	 * 
	 * @return minimum logging level
	 */
	int getMinimumLoggingLevel();

	/**
	 * Returns log record writer
	 * 
	 * @return log record writer
	 */
	LogRecordWriter getLogRecordWriter();

}
