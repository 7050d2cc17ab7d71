package com.google.code.jdbclogger.logging;

/**
 * Log with Java logging.
 */
public final class JdkLogger implements Logger {

    private final java.util.logging.Logger logger;

    public JdkLogger() {
        // Same name as Logger.DEFAULT_LOGGER_NAME.
        this("JDBC");
    }

    public JdkLogger(String name) {
        this.logger = java.util.logging.Logger.getLogger(name);
    }

    public void log(String message) {
        // Every message goes out at INFO level.
        logger.info(message);
    }
}
