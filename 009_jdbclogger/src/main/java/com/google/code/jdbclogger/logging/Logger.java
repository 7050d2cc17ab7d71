package com.google.code.jdbclogger.logging;

/**
 * Log for JDBC proxy.
 */
public interface Logger {

    /**
     * Name both bundled loggers use when none is given.
     */
    static final String DEFAULT_LOGGER_NAME = "JDBC";

    /**
     * Log the JDBC debug information.
     * 
     * @param message
     *            The JDBC debug information.
     */
    void log(String message);
}
