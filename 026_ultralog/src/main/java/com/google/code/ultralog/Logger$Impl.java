/*
 * Minimal implementation of the empty Logger interface: it validates its three constructor
 * arguments and keeps the logger name and configuration, and exposes no methods.
 */
package com.google.code.ultralog;

import com.google.code.ultralog.configuration.LoggerConfiguration;
import com.google.code.ultralog.formatter.FormatterFactory;

public class Logger$Impl
    implements
        Logger
{

    private final String loggerName;

    private final LoggerConfiguration loggerConfiguration;

    /**
     * Each null argument raises IllegalArgumentException, checked in the order name,
     * configuration, factory.
     */
    public Logger$Impl(
        String loggerName,
        LoggerConfiguration loggerConfiguration,
        FormatterFactory formatterFactory
    ) {
        // Checking parameters
        if (null == loggerName) {
            throw new IllegalArgumentException("Logger name is null");
        }
        if (null == loggerConfiguration) {
            throw new IllegalArgumentException("Logger configuration is null");
        }
        if (null == formatterFactory) {
            throw new IllegalArgumentException("Formatter factory is null");
        }

        this.loggerName = loggerName;
        this.loggerConfiguration = loggerConfiguration;
    }
}
