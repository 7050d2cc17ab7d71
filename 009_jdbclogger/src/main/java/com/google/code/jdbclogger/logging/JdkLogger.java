/*
 * Sends each message at INFO level to a java.util.logging logger of the given name, defaulting to
 * DEFAULT_LOGGER_NAME.
 */
package com.google.code.jdbclogger.logging;

/**
 * Log with Java logging.
 */
public final class JdkLogger implements Logger {

    private final java.util.logging.Logger logger;

    public JdkLogger() {
        this(DEFAULT_LOGGER_NAME);
    }

    public JdkLogger(String name) {
        this.logger = java.util.logging.Logger.getLogger(name);
    }

    public void log(String message) {
        logger.info(message);
    }
}
