package com.google.code.ultralog.configuration;

import com.google.code.ultralog.writer.LogRecordWriter;

/**
 * Simple implementation of logger configuration
 */
public class SimpleLoggerConfiguration implements LoggerConfiguration {

	/**
	 * Minimum logging level
	 */
	private final int minimumLoggingLevel;
	
	/**
	 * Log record writer
	 */
	private final LogRecordWriter logRecordWriter;

	/**
	 * Constructs SimpleLoggerConfiguration
	 * 
	 * @param minimumLoggingLevel minimum logging level
	 * @param logRecordWriter
	 *            log record writer
	 */
	public SimpleLoggerConfiguration(final int minimumLoggingLevel,
			final LogRecordWriter logRecordWriter) {
		// Any int level is accepted. Only the writer must be non-null.
		if (logRecordWriter == null) {
			throw new IllegalArgumentException("Log record writer is null");
		}
		
		this.minimumLoggingLevel = minimumLoggingLevel;
		this.logRecordWriter = logRecordWriter;
	}

	/**
	 * A record is meant to be written when its level is at least this value.
	 */
	@Override
	public int getMinimumLoggingLevel() {
	    return this.minimumLoggingLevel;
	}

	@Override
	public LogRecordWriter getLogRecordWriter() {
		return this.logRecordWriter;
	}
	
}
