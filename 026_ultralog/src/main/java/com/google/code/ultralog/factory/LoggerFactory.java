package com.google.code.ultralog.factory;

import com.google.code.ultralog.Logger;

/**
 * Creates loggers for logger interfaces.
 */
public interface LoggerFactory {

    <T extends Logger> T createLogger(Class<T> loggerInterface, String loggerName);

}
